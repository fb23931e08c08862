
google/rpc/status.proto
google.rpcgoogle/protobuf/any.proto"f
Status
code (Rcode
message (	Rmessage.
details (2.google.protobuf.AnyRdetailsBa
com.google.rpcBStatusProtoPZ7google.golang.org/genproto/googleapis/rpc/status;statusø¢RPCbproto3