
google/api/documentation.proto
google.api"‚
Documentation
summary (	Rsummary&
pages (2.google.api.PageRpages3
rules (2.google.api.DocumentationRuleRrules4
documentation_root_url (	RdocumentationRootUrl(
service_root_url (	RserviceRootUrl
overview (	Roverview"Š
DocumentationRule
selector (	Rselector 
description (	Rdescription7
deprecation_description (	RdeprecationDescription"b
Page
name (	Rname
content (	Rcontent,
subpages (2.google.api.PageRsubpagesBt
com.google.apiBDocumentationProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3