package customcomponent

/**
 * The lifecycle trace of an activity's custom components. Like FragmentTraceHelper it declares no
 * members: ClickViewHandler only carries it.
 */
class CustomComponentLifeTrace
