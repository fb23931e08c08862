
&google/logging/type/http_request.protogoogle.logging.typegoogle/protobuf/duration.proto"¯
HttpRequest%
request_method (	RrequestMethod
request_url (	R
requestUrl!
request_size (RrequestSize
status (Rstatus#
response_size (RresponseSize

user_agent (	R	userAgent
	remote_ip (	RremoteIp
	server_ip (	RserverIp
referer (	Rreferer3
latency (2.google.protobuf.DurationRlatency!
cache_lookup (RcacheLookup
	cache_hit	 (RcacheHitJ
"cache_validated_with_origin_server
 (RcacheValidatedWithOriginServer(
cache_fill_bytes (RcacheFillBytes
protocol (	RprotocolB¾
com.google.logging.typeBHttpRequestProtoPZ8google.golang.org/genproto/googleapis/logging/type;ltypeªGoogle.Cloud.Logging.TypeÊGoogle\Cloud\Logging\TypeêGoogle::Cloud::Logging::Typebproto3