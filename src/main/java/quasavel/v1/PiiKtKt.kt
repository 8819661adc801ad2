/*
 * Builds Pii messages by running a DSL block on a new or copied builder.
 */
package quasavel.v1

@JvmName("-initializepii")
inline fun pii(block: PiiKt.Dsl.() -> Unit): PiiOuterClass.Pii =
  PiiKt.Dsl._create(PiiOuterClass.Pii.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder, so fields the block leaves alone keep this message's values.
 */
inline fun PiiOuterClass.Pii.copy(block: PiiKt.Dsl.() -> Unit): PiiOuterClass.Pii =
  PiiKt.Dsl._create(this.toBuilder()).apply { block() }._build()
