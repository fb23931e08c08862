/*
 * Round-trips several google.api messages between this library and protobuf-java. Each test builds
 * a value with the DSL, writes it with toProto, and parses it back here. It then parses the same
 * bytes with protobuf-java's classes and checks sampled fields, and finally parses protobuf-java's
 * own output here again. The map-entry test instead gives hand-built wire bytes to both parsers,
 * checking that an entry with no key or no value takes the same default on each side. The tests
 * share no state.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.protobuf.primitives.UInt32Value
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Service configs, resource descriptors and distributions written here are read by protobuf-java's
 * own classes, and what those classes write is read back here, with equal values both ways.
 */
class ServiceConfigRoundTripTest {
    /**
     * The fixture covers nested messages, repeated fields, maps with string and int64 values, an
     * enum and a wrapper type, so one round trip exercises most field kinds.
     */
    private fun service(): Service = Service {
        name = "library.example.com"
        title = "Library API"
        producerProjectId = "library-project"
        http = Http {
            fullyDecodeReservedExpansion = true
            // += appends to the repeated rules in order; protobuf-java sees these rules at index 0
            // and 1.
            rules += HttpRule {
                selector = "example.library.v1.Library.GetShelf"
                get = "/v1/{name=shelves/*}"
                additionalBindings += HttpRule {
                    post = "/v1/{name=shelves/*}:get"
                    body = "*"
                }
            }
            rules += HttpRule {
                selector = "example.library.v1.Library.CreateBook"
                post = "/v1/{parent=shelves/*}/books"
                body = "book"
                responseBody = "name"
            }
        }
        usage = Usage {
            requirements += "serviceusage.googleapis.com/tos/cloud"
            rules += UsageRule {
                selector = "*"
                allowUnregisteredCalls = true
            }
        }
        quota = Quota {
            limits += QuotaLimit {
                name = "read-limit"
                metric = "library.example.com/read_requests"
                unit = "1/min/{project}"
                // Map fields are set by key through the index operator; the value is a Long
                // because the map holds int64 values.
                values["STANDARD"] = 1000L
            }
            metricRules += MetricRule {
                selector = "example.library.v1.Library.GetShelf"
                metricCosts["library.example.com/read_requests"] = 1L
            }
        }
        metrics += MetricDescriptor {
            name = "projects/p/metricDescriptors/books"
            type = "library.example.com/books"
            metricKind = MetricDescriptor.MetricKind.GAUGE
            valueType = MetricDescriptor.ValueType.INT64
            monitoredResourceTypes += "library.example.com/branch"
        }
        systemParameters = SystemParameters {
            rules += SystemParameterRule {
                selector = "*"
                parameters += SystemParameter {
                    name = "api_key"
                    httpHeader = "X-Api-Key"
                }
            }
        }
        // The wrapper holds an unsigned 32-bit value, which protobuf-java exposes as a signed Int,
        // so it is later compared against a plain 3.
        configVersion = UInt32Value { value = 3u }
    }

    @Test
    fun `service config round-trips through protobuf-java`() {
        val service = service()
        val bytes = service.toProto()
        // The own round trip comes first, so a failure here points at this library rather than at
        // the comparison with protobuf-java.
        assertEquals(service, Service.parse(bytes))

        // The checks below sample one field of each kind rather than comparing whole messages.
        val google = com.google.api.Service.parseFrom(bytes)
        assertEquals("library.example.com", google.name)
        assertEquals("library-project", google.producerProjectId)
        assertTrue(google.http.fullyDecodeReservedExpansion)
        assertEquals(2, google.http.rulesCount)
        val getShelf = google.http.getRules(0)
        assertEquals("/v1/{name=shelves/*}", getShelf.get)
        assertEquals("/v1/{name=shelves/*}:get", getShelf.getAdditionalBindings(0).post)
        assertEquals("*", getShelf.getAdditionalBindings(0).body)
        assertEquals("name", google.http.getRules(1).responseBody)
        assertTrue(google.usage.getRules(0).allowUnregisteredCalls)
        assertEquals(1000L, google.quota.getLimits(0).valuesMap["STANDARD"])
        assertEquals(1L, google.quota.getMetricRules(0).metricCostsMap["library.example.com/read_requests"])
        assertEquals(com.google.api.MetricDescriptor.MetricKind.GAUGE, google.getMetrics(0).metricKind)
        assertEquals("library.example.com/branch", google.getMetrics(0).getMonitoredResourceTypes(0))
        assertEquals("X-Api-Key", google.systemParameters.getRules(0).getParameters(0).httpHeader)
        assertEquals(3, google.configVersion.value)

        // Last direction: bytes written by protobuf-java must decode to a value equal to the
        // original.
        assertEquals(service, Service.parse(google.toByteArray()))
    }

    @Test
    fun `resource descriptor round-trips through protobuf-java`() {
        // Two patterns and a repeated enum check that repeated strings keep their order and that
        // repeated enums encode as protobuf-java expects.
        val descriptor = ResourceDescriptor {
            type = "library.example.com/Book"
            pattern += "shelves/{shelf}/books/{book}"
            pattern += "authors/{author}/books/{book}"
            nameField = "name"
            history = ResourceDescriptor.History.ORIGINALLY_SINGLE_PATTERN
            plural = "books"
            singular = "book"
            style += ResourceDescriptor.Style.DECLARATIVE_FRIENDLY
        }
        val bytes = descriptor.toProto()
        assertEquals(descriptor, ResourceDescriptor.parse(bytes))

        val google = com.google.api.ResourceDescriptor.parseFrom(bytes)
        assertEquals(listOf("shelves/{shelf}/books/{book}", "authors/{author}/books/{book}"), google.patternList)
        assertEquals(com.google.api.ResourceDescriptor.History.ORIGINALLY_SINGLE_PATTERN, google.history)
        assertEquals(listOf(com.google.api.ResourceDescriptor.Style.DECLARATIVE_FRIENDLY), google.styleList)
        assertEquals("book", google.singular)

        assertEquals(descriptor, ResourceDescriptor.parse(google.toByteArray()))
        // This check compares the whole protobuf-java message, not just sampled fields.
        assertEquals(google, com.google.api.ResourceDescriptor.parseFrom(descriptor.toProto()))
    }

    @Test
    fun `a map entry without its key or value reads as the empty string, as protobuf-java reads it`() {
        // labels entries: one with key "zone" and no value, one with value "x" and no key.
        val bytes = byteArrayOf(0x12, 0x06, 0x0A, 0x04) + "zone".toByteArray() + byteArrayOf(0x12, 0x03, 0x12, 0x01) +
            "x".toByteArray()
        // Parsing must not fail on entries that lack a key or a value; each missing string takes
        // the empty-string default.
        val resource = MonitoredResource.parse(bytes)
        // Both entries are kept, so the empty string is a usable key and a missing value does not
        // drop its entry.
        assertEquals(mapOf("zone" to "", "" to "x"), resource.labels)
        assertEquals(com.google.api.MonitoredResource.parseFrom(bytes).labelsMap, resource.labels)

        // The other maps: key "k" with no value, then a value ("v", or 5 in the int64 maps) with no key.
        val entries = { field: Int, value: ByteArray ->
            val tag = (field shl 3 or 2).toByte()
            byteArrayOf(tag, 0x03, 0x0A, 0x01, 'k'.code.toByte(), tag, value.size.toByte()) + value
        }
        val v = byteArrayOf(0x12, 0x01, 'v'.code.toByte())
        val strings = mapOf("k" to "", "" to "v")
        // entries(2, v) starts each entry with tag (2 shl 3) or 2 = 18, which is field 2 with the
        // length-delimited wire type, and then the two map entries.
        assertEquals(strings, MonitoredResourceMetadata.parse(entries(2, v)).userLabels)
        assertEquals(strings, Metric.parse(entries(2, v)).labels)
        assertEquals(strings, JavaSettings.parse(entries(2, v)).serviceClassNames)
        // The two encodings are joined in one buffer, filling both string maps (fields 2 and 3) in
        // a single parse.
        val dotnet = DotnetSettings.parse(entries(2, v) + entries(3, v))
        assertEquals(strings, dotnet.renamedServices)
        assertEquals(strings, dotnet.renamedResources)
        // The int64 value is written as a varint, and an entry that has no value reads as 0 rather
        // than as an empty string.
        val five = byteArrayOf(0x10, 0x05)
        // values is field 10 of QuotaLimit, so its entries use tag (10 shl 3) or 2 = 82.
        assertEquals(mapOf("k" to 0L, "" to 5L), QuotaLimit.parse(entries(10, five)).values)
        assertEquals(mapOf("k" to 0L, "" to 5L), MetricRule.parse(entries(2, five)).metricCosts)
        // Comparing against protobuf-java's reading of the same bytes shows that these defaults
        // match it and are not just this library's choice.
        assertEquals(com.google.api.QuotaLimit.parseFrom(entries(10, five)).valuesMap, QuotaLimit.parse(entries(10, five)).values)
    }

    @Test
    fun `distribution round-trips through protobuf-java`() {
        // Three explicit bounds define four buckets, which is why bucketCounts has four entries.
        val distribution = Distribution {
            count = 3L
            mean = 2.5
            sumOfSquaredDeviation = 4.5
            range = Distribution.Range {
                min = 1.0
                max = 4.0
            }
            bucketOptions = Distribution.BucketOptions {
                explicitBuckets = Distribution.BucketOptions.Explicit {
                    // += with a list appends each element in turn, not the list as one element.
                    bounds += listOf(1.0, 2.0, 3.0)
                }
            }
            bucketCounts += listOf(0L, 1L, 1L, 1L)
            exemplars += Distribution.Exemplar {
                value = 2.0
                // A timestamp nested inside a repeated message element checks that message fields
                // within list items keep their values.
                timestamp = Timestamp {
                    seconds = 1700000000L
                    nanos = 5
                }
            }
        }
        val bytes = distribution.toProto()
        assertEquals(distribution, Distribution.parse(bytes))

        val google = com.google.api.Distribution.parseFrom(bytes)
        assertEquals(3L, google.count)
        assertEquals(4.0, google.range.max)
        assertEquals(listOf(1.0, 2.0, 3.0), google.bucketOptions.explicitBuckets.boundsList)
        assertEquals(listOf(0L, 1L, 1L, 1L), google.bucketCountsList)
        assertEquals(1700000000L, google.getExemplars(0).timestamp.seconds)

        // protobuf-java's re-encoding must decode here to the same value, doubles and the nested
        // timestamp included.
        assertEquals(distribution, Distribution.parse(google.toByteArray()))
    }
}
