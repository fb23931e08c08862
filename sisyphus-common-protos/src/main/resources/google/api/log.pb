
google/api/log.proto
google.apigoogle/api/label.proto"ù
LogDescriptor
name (	Rname3
labels (2.google.api.LabelDescriptorRlabels 
description (	Rdescription!
display_name (	RdisplayNameBj
com.google.apiBLogProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3