
google/api/source_info.proto
google.apigoogle/protobuf/any.proto"E

SourceInfo7
source_files (2.google.protobuf.AnyRsourceFilesBq
com.google.apiBSourceInfoProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3