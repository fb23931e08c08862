
!google/api/system_parameter.proto
google.api"I
SystemParameters5
rules (2.google.api.SystemParameterRuleRrules"n
SystemParameterRule
selector (	Rselector;

parameters (2.google.api.SystemParameterR
parameters"v
SystemParameter
name (	Rname
http_header (	R
httpHeader.
url_query_parameter (	RurlQueryParameterBv
com.google.apiBSystemParameterProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3