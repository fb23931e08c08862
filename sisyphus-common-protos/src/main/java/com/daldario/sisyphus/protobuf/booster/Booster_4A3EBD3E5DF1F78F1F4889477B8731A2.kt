/*
 * Hands a ProtoReflection a fixed batch of sixty-two metadata objects. They come from the logging,
 * rpc, audit, api, common type, long-running, geo and two Google Cloud packages. Control enters
 * through the single invoke method of the object below. Its caller supplies the reflection target,
 * and invoke pushes each metadata object into it with register, one after another, in the written
 * order. The object has no fields, so the only state involved is whatever the passed reflection
 * keeps. Calling invoke again makes the same register calls on that target.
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
 * As a Kotlin object it has exactly one instance. Because it implements ProtobufBooster, any code
 * holding a ProtobufBooster can apply this batch without knowing which metadata it contains.
 */
object Booster_4A3EBD3E5DF1F78F1F4889477B8731A2 : ProtobufBooster {
  /**
   * Returns nothing, so its whole effect is the series of register calls on reflection. Nothing
   * here catches exceptions, so if one register call throws, the calls after it never run and the
   * target keeps only the entries registered before the failure.
   */
  override fun invoke(reflection: ProtoReflection) {
    // The logging type entries come first, followed by the rpc status, code and error details
    // entries and the two rpc context entries.
    reflection.register(LogSeverityMetadata)
    reflection.register(HttpRequestMetadata)
    reflection.register(StatusMetadata)
    reflection.register(CodeMetadata)
    reflection.register(ErrorDetailsMetadata)
    reflection.register(AttributeContextMetadata)
    reflection.register(AuditContextMetadata)
    // These two are the only imports from com.google.cloud packages; every other metadata object
    // here comes from the com.daldario.sisyphus tree.
    reflection.register(ExtendedOperationsMetadata)
    reflection.register(LocationsMetadata)
    // The audit log entry sits between the Google Cloud entries and the api block that follows.
    reflection.register(AuditLogMetadata)
    // This is the longest run, from LoggingMetadata through ConfigChangeMetadata. It registers all
    // 33 api.internal imports, one line each, and none of them is repeated elsewhere in the
    // method.
    reflection.register(LoggingMetadata)
    reflection.register(FieldBehaviorMetadata)
    reflection.register(QuotaMetadata)
    reflection.register(EndpointMetadata)
    reflection.register(VisibilityMetadata)
    reflection.register(UsageMetadata)
    reflection.register(ConsumerMetadata)
    reflection.register(ClientMetadata)
    reflection.register(BackendMetadata)
    reflection.register(AuthMetadata)
    reflection.register(SystemParameterMetadata)
    reflection.register(HttpbodyMetadata)
    reflection.register(BillingMetadata)
    reflection.register(ControlMetadata)
    reflection.register(LabelMetadata)
    reflection.register(MetricMetadata)
    reflection.register(MonitoredResourceMetadata)
    reflection.register(ResourceMetadata)
    reflection.register(SourceInfoMetadata)
    reflection.register(LogMetadata)
    reflection.register(ServiceMetadata)
    reflection.register(HttpMetadata)
    reflection.register(MonitoringMetadata)
    reflection.register(FieldInfoMetadata)
    reflection.register(ErrorReasonMetadata)
    reflection.register(AnnotationsMetadata)
    reflection.register(RoutingMetadata)
    reflection.register(ContextMetadata)
    reflection.register(DocumentationMetadata)
    reflection.register(DistributionMetadata)
    reflection.register(LaunchStageMetadata)
    reflection.register(PolicyMetadata)
    reflection.register(ConfigChangeMetadata)
    // From here through LocalizedTextMetadata the entries are the seventeen type.internal imports,
    // covering values such as dates, money, colors and postal addresses.
    reflection.register(QuaternionMetadata)
    reflection.register(DateMetadata)
    reflection.register(DatetimeMetadata)
    reflection.register(MoneyMetadata)
    reflection.register(MonthMetadata)
    reflection.register(PostalAddressMetadata)
    reflection.register(ColorMetadata)
    reflection.register(TimeofdayMetadata)
    reflection.register(CalendarPeriodMetadata)
    reflection.register(IntervalMetadata)
    reflection.register(FractionMetadata)
    reflection.register(LatlngMetadata)
    reflection.register(PhoneNumberMetadata)
    reflection.register(ExprMetadata)
    reflection.register(DayofweekMetadata)
    reflection.register(DecimalMetadata)
    reflection.register(LocalizedTextMetadata)
    // The long-running operations entry from the longrunning package comes after the common value
    // types.
    reflection.register(OperationsMetadata)
    // The geo viewport entry is registered last. Adding a metadata object to this batch needs both
    // an import and its own register line, since invoke registers only what is written out here.
    reflection.register(ViewportMetadata)
  }
}
