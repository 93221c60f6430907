package context;

/**
 * The context that a permutation may be built with; the permutations keep only their state.
 */
public class StateContext {
}
