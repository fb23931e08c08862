
google/api/policy.proto
google.api google/protobuf/descriptor.proto"
FieldPolicy
selector (	Rselector/
resource_permission (	RresourcePermission#
resource_type (	RresourceType"n
MethodPolicy
selector	 (	RselectorB
request_policies (2.google.api.FieldPolicyRrequestPolicies:\
field_policy.google.protobuf.FieldOptionsèÎÁK (2.google.api.FieldPolicyRfieldPolicy:`
method_policy.google.protobuf.MethodOptionsµ—™M (2.google.api.MethodPolicyRmethodPolicyBp
com.google.apiBPolicyProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfigø¢GAPIbproto3