package supplier

/**
 * A value computed on demand: ActionHandler's kind 0 returns what it gives.
 */
typealias ValueSupplier = () -> Any?
