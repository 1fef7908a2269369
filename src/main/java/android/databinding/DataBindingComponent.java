package android.databinding;

/**
 * The app's binding component, as the data-binding build generates it: this app declares no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
