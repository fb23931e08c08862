/*
 * Fills a ProtoReflection registry with metadata objects from a fixed set of packages:
 * longrunning, type, geo.type, com.google.cloud.internal, cloud.audit, rpc, rpc.context,
 * logging.type and api.internal. The single object implements ProtobufBooster, so a caller passes
 * it a ProtoReflection and invoke pushes each metadata object into that instance through register.
 * The object keeps no state of its own, so everything the calls leave behind lives in the
 * reflection argument. How register treats each object, including one passed a second time, is up
 * to ProtoReflection.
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
 * Declared as an object, so there is exactly one instance and no constructor, and any code holding
 * it as a ProtobufBooster can call it without creating anything.
 */
object Booster_CDE20AF4506F0ACD7763825543DDCC81 : ProtobufBooster {
    /**
     * Makes 57 register calls in source order, one per metadata object, with no branching. An
     * exception thrown by any call stops the calls after it from running. The first 27 calls take
     * objects from packages outside api.internal.
     */
    override fun invoke(reflection: ProtoReflection) {
        // Nothing is returned from register, so the result of each call is visible only later,
        // through the reflection instance.
        reflection.register(OperationsMetadata)
        // This call and the 16 after it, through PhoneNumberMetadata, register objects from
        // com.daldario.sisyphus.type.internal. They run in an order that differs from the
        // alphabetical import list.
        reflection.register(DayofweekMetadata)
        reflection.register(MonthMetadata)
        reflection.register(IntervalMetadata)
        reflection.register(DatetimeMetadata)
        reflection.register(FractionMetadata)
        reflection.register(DecimalMetadata)
        reflection.register(LocalizedTextMetadata)
        reflection.register(QuaternionMetadata)
        reflection.register(TimeofdayMetadata)
        reflection.register(ExprMetadata)
        reflection.register(CalendarPeriodMetadata)
        reflection.register(PostalAddressMetadata)
        reflection.register(LatlngMetadata)
        reflection.register(ColorMetadata)
        reflection.register(DateMetadata)
        reflection.register(MoneyMetadata)
        reflection.register(PhoneNumberMetadata)
        // ViewportMetadata comes from geo.type. ExtendedOperationsMetadata on the next line is the
        // only object imported from outside the com.daldario.sisyphus packages.
        reflection.register(ViewportMetadata)
        reflection.register(ExtendedOperationsMetadata)
        // AuditLogMetadata is the only object from cloud.audit. It is followed by three rpc
        // objects and then by AttributeContextMetadata from rpc.context.
        reflection.register(AuditLogMetadata)
        reflection.register(StatusMetadata)
        reflection.register(CodeMetadata)
        reflection.register(ErrorDetailsMetadata)
        reflection.register(AttributeContextMetadata)
        // These two calls register the logging.type objects and are the last before the
        // api.internal block.
        reflection.register(HttpRequestMetadata)
        reflection.register(LogSeverityMetadata)
        // Every call from here to the end registers a metadata object from the
        // com.daldario.sisyphus.api.internal package.
        reflection.register(AnnotationsMetadata)
        reflection.register(ErrorReasonMetadata)
        reflection.register(ResourceMetadata)
        reflection.register(LoggingMetadata)
        reflection.register(ServiceMetadata)
        reflection.register(ControlMetadata)
        reflection.register(FieldBehaviorMetadata)
        reflection.register(ContextMetadata)
        reflection.register(LogMetadata)
        reflection.register(HttpMetadata)
        reflection.register(MonitoredResourceMetadata)
        reflection.register(DocumentationMetadata)
        reflection.register(MetricMetadata)
        reflection.register(EndpointMetadata)
        reflection.register(MonitoringMetadata)
        reflection.register(SourceInfoMetadata)
        reflection.register(HttpbodyMetadata)
        reflection.register(BillingMetadata)
        reflection.register(DistributionMetadata)
        reflection.register(LabelMetadata)
        reflection.register(QuotaMetadata)
        reflection.register(VisibilityMetadata)
        reflection.register(AuthMetadata)
        reflection.register(SystemParameterMetadata)
        reflection.register(ConfigChangeMetadata)
        reflection.register(ConsumerMetadata)
        reflection.register(BackendMetadata)
        reflection.register(LaunchStageMetadata)
        reflection.register(UsageMetadata)
        // ClientMetadata is the last call, so once it returns, all 57 objects have gone through
        // register on the same reflection instance.
        reflection.register(ClientMetadata)
    }
}
