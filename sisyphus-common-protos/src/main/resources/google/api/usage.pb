
google/api/usage.proto
google.api"œ
Usage"
requirements (	Rrequirements+
rules (2.google.api.UsageRuleRrulesB
producer_notification_channel (	RproducerNotificationChannel"“
	UsageRule
selector (	Rselector8
allow_unregistered_calls (RallowUnregisteredCalls0
skip_service_control (RskipServiceControlBl
com.google.apiB
UsageProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3