package com.daldario.sisyphus.protobuf

/**
 * Finds the supports of messages, enums, services and extensions by full name. On first use it
 * runs every [ProtobufBooster] that a META-INF/services/com.daldario.sisyphus.protobuf.ProtobufBooster
 * resource on the classpath names, so no caller registers anything by hand.
 */
object ProtoReflection {
    private val files = mutableMapOf<String, FileSupport>()
    private val types = mutableMapOf<String, ProtoSupport<*>>()
    private val extensions = mutableMapOf<String, ExtensionSupport<*>>()

    @Volatile
    private var boosted = false

    private var boosting = false

    /**
     * Registers a file and everything declared in it.
     */
    @Synchronized
    fun register(file: FileSupport) {
        files[file.name] = file
        file.children().forEach { add(it) }
    }

    private fun add(support: ProtoSupport<*>) {
        if (support is ExtensionSupport<*>) {
            extensions["${support.extendee.name}#${support.number}"] = support
            extensions["${support.extendee.name}#${extensionField(support.name)}"] = support
        } else {
            types[support.name.removePrefix(".")] = support
        }
        support.children().forEach { add(it) }
    }

    /**
     * ".google.protobuf.MethodOptions.http@google.api" names the field "http" of package
     * google.api.
     */
    private fun extensionField(name: String): String = name.substringBefore('@').substringAfterLast('.')

    private fun boost() {
        if (boosted) return
        synchronized(this) {
            if (boosted || boosting) return
            boosting = true
            val loader = ProtoReflection::class.java.classLoader
            val names = loader.getResources("META-INF/services/${ProtobufBooster::class.java.name}").toList()
                .flatMap { url -> url.openStream().bufferedReader().use { it.readLines() } }
                .map { it.substringBefore('#').trim() }
                .filter { it.isNotEmpty() }
                .distinct()
            for (name in names) {
                val type = Class.forName(name, true, loader)
                val booster = type.getDeclaredField("INSTANCE").get(null)
                (booster as ProtobufBooster)(this)
            }
            boosted = true
        }
    }

    fun findFileSupport(name: String): FileSupport? {
        boost()
        return files[name]
    }

    /**
     * The support of a type by full name, with or without the leading dot.
     */
    fun findSupport(name: String): ProtoSupport<*>? {
        boost()
        return types[name.removePrefix(".")]
    }

    fun findMessageSupport(name: String): MessageSupport<*, *>? = findSupport(name) as? MessageSupport<*, *>

    /**
     * The extension of the message [extendee] (full name as in its support) with this number.
     */
    fun findExtensionSupport(extendee: String, number: Int): ExtensionSupport<*>? {
        boost()
        return extensions["$extendee#$number"]
    }

    fun findExtensionSupport(extendee: String, fieldName: String): ExtensionSupport<*>? {
        boost()
        return extensions["$extendee#$fieldName"]
    }
}
