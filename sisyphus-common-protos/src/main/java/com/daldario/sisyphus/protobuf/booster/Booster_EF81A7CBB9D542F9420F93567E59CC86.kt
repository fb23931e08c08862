/*
 * Hands this module's generated proto metadata objects to a ProtoReflection instance. The
 * singleton object implements ProtobufBooster and keeps no state of its own. Its invoke method
 * does all the work: it makes one reflection.register call per metadata object, in a fixed
 * sequence grouped by source package. Every metadata object imported here is passed to register
 * exactly once, and nothing else touches the reflection instance.
 */
package com.daldario.sisyphus.protobuf.booster

import com.daldario.sisyphus.api.internal.AnnotationsMetadata
import com.daldario.sisyphus.api.internal.AuthMetadata
import com.daldario.sisyphus.api.internal.BackendMetadata
import com.daldario.sisyphus.api.internal.BillingMetadata
import com.daldario.sisyphus.api.internal.ClientMetadata
import com.daldario.sisyphus.api.internal.ConfigChangeMetadata
import com.daldario.sisyphus.api.internal.ConsumerMetadata
import com.daldario.sisyphus.api.internal.ContextMetadata
import com.daldario.sisyphus.api.internal.ControlMetadata
import com.daldario.sisyphus.api.internal.DistributionMetadata
import com.daldario.sisyphus.api.internal.DocumentationMetadata
import com.daldario.sisyphus.api.internal.EndpointMetadata
import com.daldario.sisyphus.api.internal.ErrorReasonMetadata
import com.daldario.sisyphus.api.internal.FieldBehaviorMetadata
import com.daldario.sisyphus.api.internal.HttpMetadata
import com.daldario.sisyphus.api.internal.HttpbodyMetadata
import com.daldario.sisyphus.api.internal.LabelMetadata
import com.daldario.sisyphus.api.internal.LaunchStageMetadata
import com.daldario.sisyphus.api.internal.LogMetadata
import com.daldario.sisyphus.api.internal.LoggingMetadata
import com.daldario.sisyphus.api.internal.MetricMetadata
import com.daldario.sisyphus.api.internal.MonitoredResourceMetadata
import com.daldario.sisyphus.api.internal.MonitoringMetadata
import com.daldario.sisyphus.api.internal.QuotaMetadata
import com.daldario.sisyphus.api.internal.ResourceMetadata
import com.daldario.sisyphus.api.internal.RoutingMetadata
import com.daldario.sisyphus.api.internal.ServiceMetadata
import com.daldario.sisyphus.api.internal.SourceInfoMetadata
import com.daldario.sisyphus.api.internal.SystemParameterMetadata
import com.daldario.sisyphus.api.internal.UsageMetadata
import com.daldario.sisyphus.api.internal.VisibilityMetadata
import com.daldario.sisyphus.cloud.audit.internal.AuditLogMetadata
import com.daldario.sisyphus.geo.type.internal.ViewportMetadata
import com.daldario.sisyphus.logging.type.internal.HttpRequestMetadata
import com.daldario.sisyphus.logging.type.internal.LogSeverityMetadata
import com.daldario.sisyphus.longrunning.internal.OperationsMetadata
import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.ProtobufBooster
import com.daldario.sisyphus.rpc.context.internal.AttributeContextMetadata
import com.daldario.sisyphus.rpc.internal.CodeMetadata
import com.daldario.sisyphus.rpc.internal.ErrorDetailsMetadata
import com.daldario.sisyphus.rpc.internal.StatusMetadata
import com.daldario.sisyphus.type.internal.CalendarPeriodMetadata
import com.daldario.sisyphus.type.internal.ColorMetadata
import com.daldario.sisyphus.type.internal.DateMetadata
import com.daldario.sisyphus.type.internal.DatetimeMetadata
import com.daldario.sisyphus.type.internal.DayofweekMetadata
import com.daldario.sisyphus.type.internal.DecimalMetadata
import com.daldario.sisyphus.type.internal.ExprMetadata
import com.daldario.sisyphus.type.internal.FractionMetadata
import com.daldario.sisyphus.type.internal.IntervalMetadata
import com.daldario.sisyphus.type.internal.LatlngMetadata
import com.daldario.sisyphus.type.internal.LocalizedTextMetadata
import com.daldario.sisyphus.type.internal.MoneyMetadata
import com.daldario.sisyphus.type.internal.MonthMetadata
import com.daldario.sisyphus.type.internal.PhoneNumberMetadata
import com.daldario.sisyphus.type.internal.PostalAddressMetadata
import com.daldario.sisyphus.type.internal.QuaternionMetadata
import com.daldario.sisyphus.type.internal.TimeofdayMetadata
import com.google.cloud.internal.ExtendedOperationsMetadata

/**
 * Registers the generated proto file metadata of this module with [ProtoReflection].
 */
public object Booster_EF81A7CBB9D542F9420F93567E59CC86 : ProtobufBooster {
    /**
     * Returns nothing; the only effect is the sequence of register calls on the given reflection.
     * A metadata object that has no import and register call here is never registered by this
     * method. What register does with an object, or with the same object passed twice, is decided
     * by ProtoReflection and not by this code.
     */
    override fun invoke(reflection: ProtoReflection) {
        // This is the only entry from com.google.cloud.internal; all the others come from
        // com.daldario.sisyphus packages.
        reflection.register(ExtendedOperationsMetadata)
        // AuditLogMetadata is the single entry imported from
        // com.daldario.sisyphus.cloud.audit.internal.
        reflection.register(AuditLogMetadata)
        // The calls from here through QuotaMetadata all come from
        // com.daldario.sisyphus.api.internal.
        reflection.register(ClientMetadata)
        reflection.register(ServiceMetadata)
        reflection.register(MonitoredResourceMetadata)
        reflection.register(LaunchStageMetadata)
        // HttpMetadata and HttpbodyMetadata, five lines apart, are two separate api.internal
        // imports. HttpRequestMetadata, registered near the end, is a third and unrelated object
        // from logging.type.internal, so a change to HTTP metadata has to pick the right one of
        // the three.
        reflection.register(HttpMetadata)
        reflection.register(DocumentationMetadata)
        reflection.register(BillingMetadata)
        reflection.register(LabelMetadata)
        reflection.register(ControlMetadata)
        reflection.register(HttpbodyMetadata)
        reflection.register(RoutingMetadata)
        reflection.register(ConfigChangeMetadata)
        reflection.register(MonitoringMetadata)
        // ContextMetadata is the api.internal import. AttributeContextMetadata, registered after
        // the rpc entries, is a different object from com.daldario.sisyphus.rpc.context.internal.
        reflection.register(ContextMetadata)
        reflection.register(ResourceMetadata)
        reflection.register(ConsumerMetadata)
        reflection.register(VisibilityMetadata)
        reflection.register(SourceInfoMetadata)
        reflection.register(BackendMetadata)
        reflection.register(DistributionMetadata)
        reflection.register(FieldBehaviorMetadata)
        // LogMetadata here and LoggingMetadata two calls below are distinct api.internal imports.
        // Neither of them is the LogSeverityMetadata registered later from logging.type.internal.
        reflection.register(LogMetadata)
        reflection.register(SystemParameterMetadata)
        reflection.register(LoggingMetadata)
        reflection.register(AuthMetadata)
        reflection.register(MetricMetadata)
        reflection.register(ErrorReasonMetadata)
        reflection.register(AnnotationsMetadata)
        reflection.register(UsageMetadata)
        reflection.register(EndpointMetadata)
        // QuotaMetadata closes the api.internal group. Together with ClientMetadata at its start,
        // that group holds every api.internal import in this file, so each of them is registered
        // once.
        reflection.register(QuotaMetadata)
        // ErrorDetails, Status and Code metadata come from com.daldario.sisyphus.rpc.internal, and
        // AttributeContext from the rpc.context subpackage.
        reflection.register(ErrorDetailsMetadata)
        reflection.register(StatusMetadata)
        reflection.register(CodeMetadata)
        // AttributeContextMetadata sits with the rpc.internal entries by package family, even
        // though its import path ends in rpc.context.internal rather than rpc.internal.
        reflection.register(AttributeContextMetadata)
        // The calls from here through MoneyMetadata all come from
        // com.daldario.sisyphus.type.internal.
        reflection.register(DecimalMetadata)
        reflection.register(FractionMetadata)
        reflection.register(PhoneNumberMetadata)
        reflection.register(ColorMetadata)
        reflection.register(LocalizedTextMetadata)
        reflection.register(PostalAddressMetadata)
        reflection.register(TimeofdayMetadata)
        reflection.register(MonthMetadata)
        reflection.register(CalendarPeriodMetadata)
        reflection.register(DayofweekMetadata)
        // DateMetadata and DatetimeMetadata are two separate type.internal imports. The same holds
        // for TimeofdayMetadata and DayofweekMetadata a few calls above, so similar names here do
        // not mean one object is registered twice.
        reflection.register(DateMetadata)
        reflection.register(DatetimeMetadata)
        reflection.register(ExprMetadata)
        reflection.register(LatlngMetadata)
        reflection.register(IntervalMetadata)
        reflection.register(QuaternionMetadata)
        // MoneyMetadata ends the type.internal group. That group takes in all of the type.internal
        // imports, from DecimalMetadata down to this call.
        reflection.register(MoneyMetadata)
        // LogSeverity and HttpRequest metadata come from
        // com.daldario.sisyphus.logging.type.internal.
        reflection.register(LogSeverityMetadata)
        // After HttpRequestMetadata, only the longrunning OperationsMetadata and the geo
        // ViewportMetadata remain. Each is registered once, which completes the set of metadata
        // imports in this file.
        reflection.register(HttpRequestMetadata)
        // This is OperationsMetadata from com.daldario.sisyphus.longrunning.internal, a different
        // object from ExtendedOperationsMetadata registered first.
        reflection.register(OperationsMetadata)
        // This is the only entry from com.daldario.sisyphus.geo.type.internal.
        reflection.register(ViewportMetadata)
    }
}
