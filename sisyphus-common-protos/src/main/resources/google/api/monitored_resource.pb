
#google/api/monitored_resource.proto
google.apigoogle/api/label.protogoogle/api/launch_stage.protogoogle/protobuf/struct.proto"û
MonitoredResourceDescriptor
name (	Rname
type (	Rtype!
display_name (	RdisplayName 
description (	Rdescription3
labels (2.google.api.LabelDescriptorRlabels:
launch_stage (2.google.api.LaunchStageRlaunchStage"¥
MonitoredResource
type (	RtypeA
labels (2).google.api.MonitoredResource.LabelsEntryRlabels9
LabelsEntry
key (	Rkey
value (	Rvalue:8"ð
MonitoredResourceMetadata<
system_labels (2.google.protobuf.StructRsystemLabelsV
user_labels (25.google.api.MonitoredResourceMetadata.UserLabelsEntryR
userLabels=
UserLabelsEntry
key (	Rkey
value (	Rvalue:8By
com.google.apiBMonitoredResourceProtoPZCgoogle.golang.org/genproto/googleapis/api/monitoredres;monitoredresø¢GAPIbproto3