package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.HelpSupport
import com.daldario.sisyphus.rpc.internal.MutableHelp

/**
 * Provides links to documentation or for performing an out of band action.
 */
@ProtobufDefinition(name = ".google.rpc.Help")
interface Help : Message<Help, MutableHelp> {
    /**
     * URL(s) pointing to additional information on handling the current error.
     */
    val links: List<Link>

    fun hasLinks(): Boolean

    /**
     * Describes a URL link.
     */
    @ProtobufDefinition(name = ".google.rpc.Help.Link")
    interface Link : Message<Link, MutableHelp.MutableLink> {
        /**
         * Describes what the link offers.
         */
        val description: String

        /**
         * The URL of the link.
         */
        val url: String

        fun hasDescription(): Boolean

        fun hasUrl(): Boolean

        companion object : HelpSupport.LinkSupport() {
            const val DESCRIPTION_FIELD_NAME = "description"
            const val DESCRIPTION_FIELD_NUMBER = 1
            const val URL_FIELD_NAME = "url"
            const val URL_FIELD_NUMBER = 2
        }
    }

    companion object : HelpSupport() {
        const val LINKS_FIELD_NAME = "links"
        const val LINKS_FIELD_NUMBER = 1
    }
}
