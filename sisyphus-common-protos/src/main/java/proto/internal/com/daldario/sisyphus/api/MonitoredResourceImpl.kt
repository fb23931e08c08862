/*
 * Holds a mutable protobuf-style message with a string field 1 (type) and a string-to-string map
 * field 2 (labels), plus extension and unknown fields handled by the base class. Field access by
 * name, by number or by property goes through when-blocks to the same has, clear, get and set
 * members, and falls back to extension lookups for other keys. writeFields and readField encode
 * and decode the two fields in wire format, with each label as its own length-delimited entry.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MonitoredResource
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class MonitoredResourceImpl : AbstractMutableMessage<MonitoredResource, MutableMonitoredResource>(MonitoredResource), MutableMonitoredResource{
  /**
   * Tracks presence apart from the value, so a type explicitly set to "" still counts as present
   * and is still written.
   */
  private var _hasType:Boolean = false

  /**
   * The getter yields "" whenever _hasType is false, whatever the backing field holds.
   */
  override var type: String = ""
    get() = if (_hasType) {
        field
    } else
    ""
    set(value) {
      field = value
      _hasType = true
      invalidCache()
    }

  override val labels: MutableMap<String, String> = mutableMapOf()


  override fun hasType(): Boolean = _hasType

  override fun clearType(): String? {
    if (!_hasType) {
        return null
    }
    val origin = type
    // Going through the setter turns _hasType back on, so the flag has to be reset on the next
    // line.
    type = ""
    _hasType = false
    invalidCache()
    return origin
  }
  override fun hasLabels(): Boolean = labels.isNotEmpty()

  /**
   * A copy is taken before clearing, so the returned map keeps the old entries.
   */
  override fun clearLabels(): Map<String, String> {
    val origin = labels.toMap()
    labels.clear()
    invalidCache()
    return origin
  }

  /**
   * Type is copied only when other has it; labels from other overwrite entries with equal keys,
   * and unknown fields are appended.
   */
  override fun mergeWith(other: MonitoredResource?) {
    if(other ===null) return
    if(other.hasType()){
      type = other.type
    }
    labels.putAll(other.labels)
    this.unknownFields().plusAssign(other.unknownFields())
  }

  /**
   * Works on a clone so this message stays unchanged; a null other gives a plain copy.
   */
  override fun unionOf(other: MonitoredResource?): MonitoredResource =
        cloneMutable().apply {
            other?.run {
                this@apply.mergeWith(this)
            }
        }


  override fun clone(): MonitoredResource = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableMonitoredResource {
    // The copy relies on mergeWith covering every field of this message.
    val newObj = MonitoredResourceImpl()
    newObj.mergeWith(this)
    return newObj
  }

  override fun clear() {
    clearType()
    clearLabels()
    this.clearAllFieldInExtensions()
    this.unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? =
      when(fieldName) {
        "labels" -> clearLabels()
        "type" -> clearType()
        else -> clearFieldInExtensions(fieldName)
      }

  override fun clear(fieldNumber: Int): Any? =
      when(fieldNumber) {
        // Number 1 matches wire tag 10, which is (1 shl 3) or 2, the length-delimited wire type;
        // number 2 matches tag 18.
        1 -> clearType()
        2 -> clearLabels()
        else -> clearFieldInExtensions(fieldNumber)
      }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T =
      when(fieldName){
        "labels" -> labels
        "type" -> type
        else -> this.getFieldInExtensions(fieldName)
      } as T

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(fieldNumber: Int): T =
      when(fieldNumber){
        1 -> type
        2 -> labels
        else -> this.getFieldInExtensions(fieldNumber)
      } as T

  override fun getProperty(fieldName: String): KProperty<*>? = when(fieldName){
      "labels" ->MonitoredResource::labels
      "type" ->MonitoredResource::type
      else->this.getPropertyInExtensions(fieldName)
    }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber){
      1 ->MonitoredResource::type
      2 ->MonitoredResource::labels
      else->this.getPropertyInExtensions(fieldNumber)
    }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when(fieldName) {
      "labels" -> {
        labels.clear()
        labels += (value as Map<String, String>)
      }
      "type" -> type = value as String
      else -> this.setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> set(fieldNumber: Int, value: T) {
    when(fieldNumber) {
      1 -> type = value as String
      2 -> {
        labels.clear()
        labels += (value as Map<String, String>)
      }
      else -> this.setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName){
    "labels" -> hasLabels()
    "type" -> hasType()
    else -> this.hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when(fieldNumber){
    1 -> hasType()
    2 -> hasLabels()
    else -> this.hasFieldInExtensions(fieldNumber)
  }

  /**
   * Type is compared only when present, so an unset type and one set to "" are unequal; extensions
   * and unknown fields are not compared.
   */
  override fun equals(other: MonitoredResource): Boolean {
    if(this.hasType() != other.hasType()){
      return false
    }
    if(this.hasType() && this.type != other.type){
      return false
    }
    if(!this.labels.contentEquals(other.labels)){
      return false
    }
    return true
  }

  /**
   * The per-entry label hashes are summed, so the result does not depend on map iteration order;
   * ("a","b") adds "a".hashCode()*31+"b".hashCode().
   */
  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
      if(this.hasType()){
        result = result* 37 +1
        result = result*31+this.type.hashCode()
      }
      var labelsHash = 0
      this.labels.forEach {(k,v)->
        labelsHash += k.hashCode()*31+v.hashCode()
      }
      result = result* 37 +2
      result = result*31+labelsHash

    return result
  }


  override fun writeFields(writer: Writer) {
    if(_hasType){
      writer.tag(10).string(type)
    }
    // Each label is a nested entry under tag 18 holding the key as field 1 (tag 10) and the value
    // as field 2 (tag 18).
    labels.forEach{ (k,v)->
      writer.tag(18).beginLd().tag(10).string(k).tag(18).string(v).endLd()
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean{
    when(field)
    {
      1 -> this.type = reader.string()
      2 -> {
        // A map entry is a length-delimited message with the key as field 1 and the value as field 2
        val mapLength = reader.int32()
        val init = reader.readBytes
        var key : String? = null
        var value : String? = null
        // Reads until the bytes consumed since init reach the entry's declared length; a repeated
        // key or value tag inside one entry overwrites the earlier one.
        while(mapLength > reader.readBytes - init) {
          val tag = reader.tag()
          when(WireType.getFieldNumber(tag))
          {
            1->{
              key=reader.string()
            }
            2->{
              value = reader.string()
            }
            else->{
              reader.skip(WireType.getWireType(tag))
            }
          }
        }
        // An entry that lacks its key or its value uses the empty string for the missing part.
        labels[key?: ""] = value?: ""
      }
      else-> return false
    }
    return true
  }

}
