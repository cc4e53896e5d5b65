package ly.img.android

/**
 * The editor features a tool panel belongs to.
 */
enum class Feature {
  /**
   * Enum entries compare by identity, and their order fixes each ordinal value.
   */
  COMPOSITION,
  TRIM
}
