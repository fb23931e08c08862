/*
 * Passes a fixed set of protobuf metadata objects to a ProtoReflection in a single call. The one
 * object below implements ProtobufBooster, and its invoke operator hands each of the 58 imported
 * metadata objects to reflection.register exactly once, one statement after another, in the order
 * written. Nothing is stored between calls, so invoking it again on the same or another
 * ProtoReflection repeats the same sequence. ProtoReflection and ProtobufBooster are the only
 * imports that are not registered.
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
 * As a Kotlin object it has exactly one instance, created on first access, and it declares no
 * fields, so every caller shares it without any per-call data being kept.
 */
object Booster_B655B2B0F5128A46E600A1DD892BAEB8 : ProtobufBooster {
    /**
     * Declaring this as operator invoke lets a caller holding the booster write
     * booster(reflection). The method returns Unit and discards anything register returns. If one
     * register call throws, the calls after it never run, while the calls before it have already
     * run.
     */
    override operator fun invoke(reflection: ProtoReflection) {
        // The longrunning and logging.type entries come first. To add a metadata object, write
        // both an import and a register line here. A line without its import fails to compile, and
        // an import without a line leaves the object unregistered by this booster.
        reflection.register(OperationsMetadata)
        reflection.register(LogSeverityMetadata)
        reflection.register(HttpRequestMetadata)
        // The seventeen entries from com.daldario.sisyphus.type.internal follow, from
        // CalendarPeriodMetadata through TimeofdayMetadata, listed in no alphabetical order.
        reflection.register(CalendarPeriodMetadata)
        reflection.register(QuaternionMetadata)
        reflection.register(LocalizedTextMetadata)
        reflection.register(MonthMetadata)
        reflection.register(ExprMetadata)
        reflection.register(LatlngMetadata)
        reflection.register(DayofweekMetadata)
        reflection.register(DatetimeMetadata)
        reflection.register(ColorMetadata)
        reflection.register(DecimalMetadata)
        reflection.register(MoneyMetadata)
        reflection.register(DateMetadata)
        reflection.register(PostalAddressMetadata)
        reflection.register(IntervalMetadata)
        reflection.register(FractionMetadata)
        reflection.register(PhoneNumberMetadata)
        reflection.register(TimeofdayMetadata)
        // The rpc entries come next: three from rpc.internal, then AttributeContextMetadata from
        // rpc.context.internal.
        reflection.register(ErrorDetailsMetadata)
        reflection.register(StatusMetadata)
        reflection.register(CodeMetadata)
        reflection.register(AttributeContextMetadata)
        // This is the only entry taken from outside the com.daldario.sisyphus packages. It comes
        // from com.google.cloud.internal, so its import differs from the rest.
        reflection.register(ExtendedOperationsMetadata)
        // AuditLogMetadata and ViewportMetadata are the only entries taken from the cloud.audit
        // and geo.type packages.
        reflection.register(AuditLogMetadata)
        reflection.register(ViewportMetadata)
        // The remaining 31 entries, all from com.daldario.sisyphus.api.internal, run from here to
        // the end of the method.
        reflection.register(LabelMetadata)
        reflection.register(ClientMetadata)
        reflection.register(BackendMetadata)
        reflection.register(ContextMetadata)
        reflection.register(MonitoringMetadata)
        reflection.register(HttpbodyMetadata)
        reflection.register(BillingMetadata)
        reflection.register(SystemParameterMetadata)
        reflection.register(ControlMetadata)
        reflection.register(LogMetadata)
        reflection.register(MetricMetadata)
        reflection.register(VisibilityMetadata)
        reflection.register(AnnotationsMetadata)
        reflection.register(EndpointMetadata)
        reflection.register(QuotaMetadata)
        reflection.register(LaunchStageMetadata)
        reflection.register(FieldBehaviorMetadata)
        reflection.register(ConfigChangeMetadata)
        reflection.register(SourceInfoMetadata)
        reflection.register(ServiceMetadata)
        reflection.register(ResourceMetadata)
        reflection.register(RoutingMetadata)
        reflection.register(MonitoredResourceMetadata)
        reflection.register(ErrorReasonMetadata)
        reflection.register(DistributionMetadata)
        reflection.register(AuthMetadata)
        reflection.register(UsageMetadata)
        reflection.register(HttpMetadata)
        reflection.register(ConsumerMetadata)
        reflection.register(LoggingMetadata)
        // DocumentationMetadata is the final call, and once it returns, invoke returns with every
        // imported metadata object passed to reflection.register.
        reflection.register(DocumentationMetadata)
    }
}
