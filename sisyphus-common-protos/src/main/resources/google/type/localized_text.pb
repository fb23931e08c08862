
 google/type/localized_text.protogoogle.type"H
LocalizedText
text (	Rtext#
language_code (	RlanguageCodeBz
com.google.typeBLocalizedTextProtoPZHgoogle.golang.org/genproto/googleapis/type/localized_text;localized_textø¢GTPbproto3