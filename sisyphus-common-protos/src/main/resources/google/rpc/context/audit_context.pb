
&google/rpc/context/audit_context.protogoogle.rpc.contextgoogle/protobuf/struct.proto"Ÿ
AuditContext
	audit_log (RauditLogB
scrubbed_request (2.google.protobuf.StructRscrubbedRequestD
scrubbed_response (2.google.protobuf.StructRscrubbedResponse?
scrubbed_response_item_count (RscrubbedResponseItemCount'
target_resource (	RtargetResourceBk
com.google.rpc.contextBAuditContextProtoPZ9google.golang.org/genproto/googleapis/rpc/context;contextøbproto3