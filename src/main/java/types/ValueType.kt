/*
 * A sealed set of singleton keys, each fixing the Kotlin type of the value it labels. Thirteen use
 * Float, two use Value and one uses a list of Entry, so code can pair each key with a value of
 * matching type.
 */
package types

import values.Value

sealed class ValueType<T> {

    object ObjectTypeA: ValueType<Value>()
    object FloatTypeB : ValueType<Float>()
    object FloatTypeD : ValueType<Float>()
    object FloatTypeE : ValueType<Float>()
    object FloatTypeF : ValueType<Float>()
    object FloatTypeG : ValueType<Float>()
    object FloatTypeH: ValueType<Float>()
    object ObjectTypeI: ValueType<Value>()
    object FloatTypeJ : ValueType<Float>()
    object FloatTypeK : ValueType<Float>()
    object FloatTypeL : ValueType<Float>()
    object FloatTypeM : ValueType<Float>()
    object FloatTypeN : ValueType<Float>()
    object FloatTypeO : ValueType<Float>()
    object FloatTypeP : ValueType<Float>()
    object EntryListType : ValueType<List<Entry>>()
}
