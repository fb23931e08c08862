
google/api/billing.proto
google.api"Å
Billing[
consumer_destinations (2&.google.api.Billing.BillingDestinationRconsumerDestinations]
BillingDestination-
monitored_resource (	RmonitoredResource
metrics (	RmetricsBn
com.google.apiBBillingProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3