
google/api/endpoint.proto
google.api"s
Endpoint
name (	Rname
aliases (	BRaliases
targete (	Rtarget

allow_cors (R	allowCorsBo
com.google.apiBEndpointProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3