
google/api/monitoring.proto
google.api"´

Monitoringa
producer_destinations (2,.google.api.Monitoring.MonitoringDestinationRproducerDestinationsa
consumer_destinations (2,.google.api.Monitoring.MonitoringDestinationRconsumerDestinations`
MonitoringDestination-
monitored_resource (	RmonitoredResource
metrics (	RmetricsBq
com.google.apiBMonitoringProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3