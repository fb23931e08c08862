
google/api/logging.proto
google.api"œ
Logging[
producer_destinations (2&.google.api.Logging.LoggingDestinationRproducerDestinations[
consumer_destinations (2&.google.api.Logging.LoggingDestinationRconsumerDestinationsW
LoggingDestination-
monitored_resource (	RmonitoredResource
logs (	RlogsBn
com.google.apiBLoggingProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3