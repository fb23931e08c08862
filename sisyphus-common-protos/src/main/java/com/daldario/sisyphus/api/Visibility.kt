package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableVisibility
import com.daldario.sisyphus.api.internal.VisibilitySupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.EnumOptions
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.MessageOptions
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEnumOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEnumValueOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMessageOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableServiceOptions

/**
 * `Visibility` restricts service consumer's access to service elements,
 * such as whether an application can call a visibility-restricted method.
 * The restriction is expressed by applying visibility labels on service
 * elements. The visibility labels are elsewhere linked to service consumers.
 * A service can define multiple visibility labels, but a service consumer
 * should be granted at most one visibility label. Multiple visibility
 * labels for a single service consumer are not supported.
 * If an element and all its parents have no visibility label, its visibility
 * is unconditionally granted.
 * Example:
 *     visibility:
 *       rules:
 *       - selector: google.calendar.Calendar.EnhancedSearch
 *         restriction: PREVIEW
 *       - selector: google.calendar.Calendar.Delegate
 *         restriction: INTERNAL
 * Here, all methods are publicly visible except for the restricted methods
 * EnhancedSearch and Delegate.
 */
@ProtobufDefinition(".google.api.Visibility")
public interface Visibility : Message<Visibility, MutableVisibility> {
    /**
     * A list of visibility rules that apply to individual API elements.
     * **NOTE:** All service configuration rules follow "last one wins" order.
     */
    public val rules: List<VisibilityRule>

    public fun hasRules(): Boolean

    public companion object : VisibilitySupport() {
        public const val RULES_FIELD_NAME: String = "rules"

        public const val RULES_FIELD_NUMBER: Int = 1
    }
}

/**
 * Every accessor in this file uses extension field number 72295727 on its own options type.
 * Getters, setters, has and clear must all keep the same number, or a value written one way is not
 * found another way.
 */
public val EnumOptions.enumVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?

public fun EnumOptions.hasEnumVisibility(): Boolean = has(72295727)

/**
 * This uses the same number as the read-only getter above, so a rule set here is what
 * enumVisibility reads back.
 */
public var MutableEnumOptions.enumVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?
    set(value) {
        set(72295727, value)
    }

/**
 * Returns the value removed by clear on field 72295727.
 */
public fun MutableEnumOptions.clearEnumVisibility(): VisibilityRule? = clear(72295727) as VisibilityRule?

public val EnumValueOptions.valueVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?

public fun EnumValueOptions.hasValueVisibility(): Boolean = has(72295727)

public var MutableEnumValueOptions.valueVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?
    set(value) {
        set(72295727, value)
    }

public fun MutableEnumValueOptions.clearValueVisibility(): VisibilityRule? = clear(72295727) as VisibilityRule?

public val FieldOptions.fieldVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?

public fun FieldOptions.hasFieldVisibility(): Boolean = has(72295727)

public var MutableFieldOptions.fieldVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?
    set(value) {
        set(72295727, value)
    }

public fun MutableFieldOptions.clearFieldVisibility(): VisibilityRule? = clear(72295727) as VisibilityRule?

public val MessageOptions.messageVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?

public fun MessageOptions.hasMessageVisibility(): Boolean = has(72295727)

public var MutableMessageOptions.messageVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?
    set(value) {
        set(72295727, value)
    }

public fun MutableMessageOptions.clearMessageVisibility(): VisibilityRule? = clear(72295727) as VisibilityRule?

public val MethodOptions.methodVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?

public fun MethodOptions.hasMethodVisibility(): Boolean = has(72295727)

public var MutableMethodOptions.methodVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?
    set(value) {
        set(72295727, value)
    }

public fun MutableMethodOptions.clearMethodVisibility(): VisibilityRule? = clear(72295727) as VisibilityRule?

public val ServiceOptions.apiVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?

public fun ServiceOptions.hasApiVisibility(): Boolean = has(72295727)

/**
 * This is the service-level rule. It is named apiVisibility, not serviceVisibility, so trace uses
 * by the field number rather than by the name.
 */
public var MutableServiceOptions.apiVisibility: VisibilityRule?
    get() = get(72295727) as VisibilityRule?
    set(value) {
        set(72295727, value)
    }

public fun MutableServiceOptions.clearApiVisibility(): VisibilityRule? = clear(72295727) as VisibilityRule?
