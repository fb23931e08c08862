
 google/type/postal_address.protogoogle.type"ç
PostalAddress
revision (Rrevision
region_code (	R
regionCode#
language_code (	RlanguageCode
postal_code (	R
postalCode!
sorting_code (	RsortingCode/
administrative_area (	RadministrativeArea
locality (	Rlocality 
sublocality (	Rsublocality#
address_lines	 (	RaddressLines

recipients
 (	R
recipients"
organization (	RorganizationBx
com.google.typeBPostalAddressProtoPZFgoogle.golang.org/genproto/googleapis/type/postaladdress;postaladdress¯¢GTPbproto3