/*
 * Fills a ProtoReflection with a fixed set of metadata objects. The single invoke receives the
 * reflection and calls register on it once for each of 62 objects, one statement per object, in
 * the order written. The objects come from several packages under the sisyphus root: api,
 * long-running operations, cloud audit, rpc, logging type, geo type and general type. Two more
 * come from cloud packages. The booster keeps no state, so every invocation makes the same calls
 * on whatever reflection it receives.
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
import com.daldario.sisyphus.api.internal.FieldInfoMetadata
import com.daldario.sisyphus.api.internal.HttpMetadata
import com.daldario.sisyphus.api.internal.HttpbodyMetadata
import com.daldario.sisyphus.api.internal.LabelMetadata
import com.daldario.sisyphus.api.internal.LaunchStageMetadata
import com.daldario.sisyphus.api.internal.LogMetadata
import com.daldario.sisyphus.api.internal.LoggingMetadata
import com.daldario.sisyphus.api.internal.MetricMetadata
import com.daldario.sisyphus.api.internal.MonitoredResourceMetadata
import com.daldario.sisyphus.api.internal.MonitoringMetadata
import com.daldario.sisyphus.api.internal.PolicyMetadata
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
import com.daldario.sisyphus.rpc.context.internal.AuditContextMetadata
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
import com.google.cloud.location.internal.LocationsMetadata

/**
 * As a Kotlin object it exists as a single shared instance with no fields of its own.
 */
object Booster_0C0A6E49546A533C3392526E4EA2D708 : ProtobufBooster {
    /**
     * If a register call throws, the exception leaves invoke and the registrations after it do not
     * run.
     */
    override fun invoke(reflection: ProtoReflection) {
        // This is the same FileSupport that WaitOperationRequestSupport returns as its parent and
        // searches for its descriptor.
        reflection.register(OperationsMetadata)
        // This line through the policy registration covers the 33 objects from the api package.
        reflection.register(AnnotationsMetadata)
        reflection.register(ContextMetadata)
        reflection.register(EndpointMetadata)
        reflection.register(SystemParameterMetadata)
        reflection.register(FieldInfoMetadata)
        reflection.register(HttpMetadata)
        reflection.register(SourceInfoMetadata)
        reflection.register(ConsumerMetadata)
        reflection.register(ControlMetadata)
        reflection.register(ServiceMetadata)
        reflection.register(BackendMetadata)
        reflection.register(MetricMetadata)
        reflection.register(BillingMetadata)
        reflection.register(HttpbodyMetadata)
        reflection.register(DistributionMetadata)
        reflection.register(LoggingMetadata)
        reflection.register(RoutingMetadata)
        reflection.register(FieldBehaviorMetadata)
        reflection.register(ClientMetadata)
        reflection.register(AuthMetadata)
        reflection.register(QuotaMetadata)
        reflection.register(ConfigChangeMetadata)
        reflection.register(VisibilityMetadata)
        reflection.register(DocumentationMetadata)
        reflection.register(MonitoringMetadata)
        reflection.register(LaunchStageMetadata)
        reflection.register(LabelMetadata)
        reflection.register(ErrorReasonMetadata)
        reflection.register(MonitoredResourceMetadata)
        reflection.register(LogMetadata)
        reflection.register(ResourceMetadata)
        reflection.register(UsageMetadata)
        reflection.register(PolicyMetadata)
        // This one and LocationsMetadata come from the com.google.cloud packages, unlike the rest
        // of the list, which is under com.daldario.sisyphus.
        reflection.register(ExtendedOperationsMetadata)
        // This entry comes from the cloud audit package.
        reflection.register(AuditLogMetadata)
        reflection.register(LocationsMetadata)
        // The next three come from the rpc package, and the two after them come from its context
        // subpackage.
        reflection.register(ErrorDetailsMetadata)
        reflection.register(StatusMetadata)
        reflection.register(CodeMetadata)
        reflection.register(AttributeContextMetadata)
        reflection.register(AuditContextMetadata)
        // These two entries come from the logging type package, and the single geo-type entry
        // follows them.
        reflection.register(LogSeverityMetadata)
        reflection.register(HttpRequestMetadata)
        reflection.register(ViewportMetadata)
        // From here to the end, all 17 registrations come from the general type package.
        reflection.register(TimeofdayMetadata)
        reflection.register(LatlngMetadata)
        reflection.register(DateMetadata)
        reflection.register(CalendarPeriodMetadata)
        reflection.register(IntervalMetadata)
        reflection.register(QuaternionMetadata)
        reflection.register(PostalAddressMetadata)
        reflection.register(ExprMetadata)
        reflection.register(DecimalMetadata)
        reflection.register(PhoneNumberMetadata)
        reflection.register(FractionMetadata)
        reflection.register(LocalizedTextMetadata)
        reflection.register(DatetimeMetadata)
        reflection.register(MonthMetadata)
        reflection.register(DayofweekMetadata)
        reflection.register(MoneyMetadata)
        reflection.register(ColorMetadata)
    }
}
