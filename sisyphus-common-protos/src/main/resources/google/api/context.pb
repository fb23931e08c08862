
google/api/context.proto
google.api"8
Context-
rules (2.google.api.ContextRuleRrules"á
ContextRule
selector (	Rselector
	requested (	R	requested
provided (	Rprovided<
allowed_request_extensions (	RallowedRequestExtensions>
allowed_response_extensions (	RallowedResponseExtensionsBn
com.google.apiBContextProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3