
%google/cloud/location/locations.protogoogle.cloud.locationgoogle/api/annotations.protogoogle/protobuf/any.protogoogle/api/client.proto"~
ListLocationsRequest
name (	Rname
filter (	Rfilter
	page_size (RpageSize

page_token (	R	pageToken"~
ListLocationsResponse=
	locations (2.google.cloud.location.LocationR	locations&
next_page_token (	RnextPageToken"(
GetLocationRequest
name (	Rname"”
Location
name (	Rname
location_id (	R
locationId!
display_name (	RdisplayNameC
labels (2+.google.cloud.location.Location.LabelsEntryRlabels0
metadata (2.google.protobuf.AnyRmetadata9
LabelsEntry
key (	Rkey
value (	Rvalue:82¤
	Locations«
ListLocations+.google.cloud.location.ListLocationsRequest,.google.cloud.location.ListLocationsResponse"?‚Óä“9/v1/{name=locations}Z!/v1/{name=projects/*}/locationsž
GetLocation).google.cloud.location.GetLocationRequest.google.cloud.location.Location"C‚Óä“=/v1/{name=locations/*}Z#!/v1/{name=projects/*/locations/*}HÊAcloud.googleapis.comÒA.https://www.googleapis.com/auth/cloud-platformBo
com.google.cloud.locationBLocationsProtoPZ=google.golang.org/genproto/googleapis/cloud/location;locationøbproto3