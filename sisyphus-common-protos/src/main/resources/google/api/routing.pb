
google/api/routing.proto
google.api google/protobuf/descriptor.proto"Z
RoutingRuleK
routing_parameters (2.google.api.RoutingParameterRroutingParameters"M
RoutingParameter
field (	Rfield#
path_template (	RpathTemplate:T
routing.google.protobuf.MethodOptions±Ê¼" (2.google.api.RoutingRuleRroutingBj
com.google.apiBRoutingProtoPZAgoogle.golang.org/genproto/googleapis/api/annotations;annotations¢GAPIbproto3