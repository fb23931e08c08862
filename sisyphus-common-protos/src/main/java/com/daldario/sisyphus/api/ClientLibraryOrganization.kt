package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ClientLibraryOrganizationSupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * The organization for which the client libraries are being published.
 * Affects the url where generated docs are published, etc.
 */
@ProtobufDefinition(name = ".google.api.ClientLibraryOrganization")
enum class ClientLibraryOrganization(override val number: Int, override val proto: String) : ProtoEnum<ClientLibraryOrganization> {
    /**
     * Not useful.
     */
    UNSPECIFIED(0, "CLIENT_LIBRARY_ORGANIZATION_UNSPECIFIED"),

    /**
     * Google Cloud Platform Org.
     */
    CLOUD(1, "CLOUD"),

    /**
     * Ads (Advertising) Org.
     */
    ADS(2, "ADS"),

    /**
     * Photos Org.
     */
    PHOTOS(3, "PHOTOS"),

    /**
     * Street View Org.
     */
    STREET_VIEW(4, "STREET_VIEW"),

    /**
     * Shopping Org.
     */
    SHOPPING(5, "SHOPPING"),

    /**
     * Geo Org.
     */
    GEO(6, "GEO"),

    /**
     * Generative AI - <a href="https://developers.generativeai.google" rel="nofollow">https://developers.generativeai.google</a>
     */
    GENERATIVE_AI(7, "GENERATIVE_AI");

    /**
     * Numbers happen to match ordinals here, but only number is the wire value. A new constant
     * needs its own unused number.
     */
    override fun support(): EnumSupport<ClientLibraryOrganization> = Companion

    /**
     * The companion is the ClientLibraryOrganizationSupport that support() returns for every
     * constant.
     */
    companion object : ClientLibraryOrganizationSupport()
}
