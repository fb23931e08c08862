
google/api/visibility.proto
google.api google/protobuf/descriptor.proto">

Visibility0
rules (2.google.api.VisibilityRuleRrules"N
VisibilityRule
selector (	Rselector 
restriction (	Rrestriction:d
enum_visibility.google.protobuf.EnumOptions¯Ê¼" (2.google.api.VisibilityRuleRenumVisibility:k
value_visibility!.google.protobuf.EnumValueOptions¯Ê¼" (2.google.api.VisibilityRuleRvalueVisibility:g
field_visibility.google.protobuf.FieldOptions¯Ê¼" (2.google.api.VisibilityRuleRfieldVisibility:m
message_visibility.google.protobuf.MessageOptions¯Ê¼" (2.google.api.VisibilityRuleRmessageVisibility:j
method_visibility.google.protobuf.MethodOptions¯Ê¼" (2.google.api.VisibilityRuleRmethodVisibility:e
api_visibility.google.protobuf.ServiceOptions¯Ê¼" (2.google.api.VisibilityRuleRapiVisibilityBn
com.google.apiBVisibilityProtoPZ?google.golang.org/genproto/googleapis/api/visibility;visibilityø¢GAPIbproto3