
google/api/quota.proto
google.api"r
Quota.
limits (2.google.api.QuotaLimitRlimits9
metric_rules (2.google.api.MetricRuleRmetricRules"´

MetricRule
selector (	RselectorJ
metric_costs (2'.google.api.MetricRule.MetricCostsEntryRmetricCosts>
MetricCostsEntry
key (	Rkey
value (Rvalue:8"ƒ

QuotaLimit
name (	Rname 
description (	Rdescription#
default_limit (RdefaultLimit
	max_limit (RmaxLimit
	free_tier (RfreeTier
duration (	Rduration
metric (	Rmetric
unit	 (	Runit:
values
 (2".google.api.QuotaLimit.ValuesEntryRvalues!
display_name (	RdisplayName9
ValuesEntry
key (	Rkey
value (Rvalue:8Bl
com.google.apiB
QuotaProtoPZEgoogle.golang.org/genproto/googleapis/api/serviceconfig;serviceconfig¢GAPIbproto3