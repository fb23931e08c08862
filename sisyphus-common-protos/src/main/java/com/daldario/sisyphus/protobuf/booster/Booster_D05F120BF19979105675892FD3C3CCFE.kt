/*
 * Hands a fixed set of protobuf metadata values to a ProtoReflection instance so that all of them
 * are registered with it in one pass. The single object implements ProtobufBooster, and its invoke
 * method takes the reflection instance from the caller and calls its register method once per
 * metadata value, 58 calls in all. No state is held here. Every effect lands in the reflection
 * instance passed in, so the caller decides which registry receives the entries and when. The
 * calls run in a fixed sequence grouped by source package, and each argument is an imported value,
 * so this file only connects types defined elsewhere.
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
 * Declared as an object, so there is exactly one instance and it carries no fields. It can be
 * passed wherever a ProtobufBooster is expected. Calling it more than once repeats every register
 * call against whichever reflection instance is supplied, and what a repeated registration does is
 * up to register.
 */
object Booster_D05F120BF19979105675892FD3C3CCFE : ProtobufBooster {
    /**
     * Operator entry point from the ProtobufBooster contract, so the object can be called as
     * booster(reflection). The calls run straight through on the caller's thread with no try or
     * catch. If any register call throws, the exception propagates and every entry after it stays
     * unregistered, while the entries before it have already been passed on. Each imported
     * metadata value appears here exactly once, so a new import with no matching call here leaves
     * that type out.
     */
    override fun invoke(reflection: ProtoReflection) {
        // Entries from com.daldario.sisyphus.type.internal, from LocalizedTextMetadata through
        // PhoneNumberMetadata.
        reflection.register(LocalizedTextMetadata)
        // Each argument is a value imported by name rather than built here, so the same reference
        // is passed on every invocation.
        reflection.register(DateMetadata)
        reflection.register(QuaternionMetadata)
        reflection.register(ColorMetadata)
        reflection.register(MonthMetadata)
        reflection.register(DatetimeMetadata)
        reflection.register(MoneyMetadata)
        reflection.register(CalendarPeriodMetadata)
        reflection.register(ExprMetadata)
        reflection.register(DayofweekMetadata)
        reflection.register(DecimalMetadata)
        reflection.register(PostalAddressMetadata)
        reflection.register(LatlngMetadata)
        reflection.register(TimeofdayMetadata)
        reflection.register(IntervalMetadata)
        reflection.register(FractionMetadata)
        reflection.register(PhoneNumberMetadata)
        // Entries from com.daldario.sisyphus.rpc.internal, followed by the single rpc.context
        // entry.
        reflection.register(StatusMetadata)
        reflection.register(CodeMetadata)
        reflection.register(ErrorDetailsMetadata)
        reflection.register(AttributeContextMetadata)
        // Entries from com.daldario.sisyphus.api.internal, from ConfigChangeMetadata through
        // AuthMetadata.
        reflection.register(ConfigChangeMetadata)
        // With 31 entries, this api.internal group is the largest of the four and makes up more
        // than half of the 58 registrations.
        reflection.register(SystemParameterMetadata)
        reflection.register(ServiceMetadata)
        reflection.register(HttpbodyMetadata)
        reflection.register(LaunchStageMetadata)
        reflection.register(LogMetadata)
        reflection.register(MonitoringMetadata)
        reflection.register(VisibilityMetadata)
        reflection.register(ClientMetadata)
        reflection.register(ResourceMetadata)
        reflection.register(BackendMetadata)
        reflection.register(ConsumerMetadata)
        reflection.register(ContextMetadata)
        reflection.register(ErrorReasonMetadata)
        reflection.register(HttpMetadata)
        reflection.register(QuotaMetadata)
        reflection.register(ControlMetadata)
        reflection.register(RoutingMetadata)
        reflection.register(FieldBehaviorMetadata)
        reflection.register(BillingMetadata)
        reflection.register(EndpointMetadata)
        reflection.register(DocumentationMetadata)
        reflection.register(MonitoredResourceMetadata)
        reflection.register(MetricMetadata)
        reflection.register(LoggingMetadata)
        reflection.register(LabelMetadata)
        reflection.register(AnnotationsMetadata)
        reflection.register(UsageMetadata)
        reflection.register(SourceInfoMetadata)
        reflection.register(DistributionMetadata)
        reflection.register(AuthMetadata)
        // The remaining entries come from logging.type, geo.type, longrunning,
        // com.google.cloud.internal and cloud.audit. ExtendedOperationsMetadata is the only one
        // imported from outside the com.daldario.sisyphus packages.
        reflection.register(LogSeverityMetadata)
        reflection.register(HttpRequestMetadata)
        reflection.register(ViewportMetadata)
        reflection.register(OperationsMetadata)
        // ExtendedOperationsMetadata comes directly after OperationsMetadata from longrunning. It
        // goes through the same register call as every other entry, so the reflection instance
        // receives it no differently from the sisyphus-package entries.
        reflection.register(ExtendedOperationsMetadata)
        // AuditLogMetadata is the last registration. Once this call returns, invoke ends with all
        // 58 register calls made and returns Unit to the caller.
        reflection.register(AuditLogMetadata)
    }
}
