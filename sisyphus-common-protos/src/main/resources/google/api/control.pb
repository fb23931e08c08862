
google/api/control.proto
google.apigoogle/api/policy.proto"n
Control 
environment (	RenvironmentA
method_policies (2.google.api.MethodPolicyRmethodPoliciesBn
com.google.apiBControlProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3