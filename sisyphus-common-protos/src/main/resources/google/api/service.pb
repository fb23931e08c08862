
google/api/service.proto
google.apigoogle/api/auth.protogoogle/api/backend.protogoogle/api/billing.protogoogle/api/client.protogoogle/api/context.protogoogle/api/control.protogoogle/api/documentation.protogoogle/api/endpoint.protogoogle/api/http.protogoogle/api/log.protogoogle/api/logging.protogoogle/api/metric.proto#google/api/monitored_resource.protogoogle/api/monitoring.protogoogle/api/quota.protogoogle/api/source_info.proto!google/api/system_parameter.protogoogle/api/usage.protogoogle/protobuf/api.protogoogle/protobuf/type.protogoogle/protobuf/wrappers.proto"ç

Service
name (	Rname
title (	Rtitle.
producer_project_id (	RproducerProjectId
id! (	Rid(
apis (2.google.protobuf.ApiRapis+
types (2.google.protobuf.TypeRtypes+
enums (2.google.protobuf.EnumRenums?
documentation (2.google.api.DocumentationRdocumentation-
backend (2.google.api.BackendRbackend$
http	 (2.google.api.HttpRhttp'
quota
 (2.google.api.QuotaRquotaB
authentication (2.google.api.AuthenticationRauthentication-
context (2.google.api.ContextRcontext'
usage (2.google.api.UsageRusage2
	endpoints (2.google.api.EndpointR	endpoints-
control (2.google.api.ControlRcontrol-
logs (2.google.api.LogDescriptorRlogs6
metrics (2.google.api.MetricDescriptorRmetricsX
monitored_resources (2'.google.api.MonitoredResourceDescriptorRmonitoredResources-
billing (2.google.api.BillingRbilling-
logging (2.google.api.LoggingRlogging6

monitoring (2.google.api.MonitoringR
monitoringI
system_parameters (2.google.api.SystemParametersRsystemParameters7
source_info% (2.google.api.SourceInfoR
sourceInfo6

publishing- (2.google.api.PublishingR
publishingC
config_version (2.google.protobuf.UInt32ValueRconfigVersionBn
com.google.apiBServiceProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3