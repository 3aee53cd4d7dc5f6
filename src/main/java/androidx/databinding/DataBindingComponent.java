package androidx.databinding;

/** The per-app generated component interface; empty, as the app has no instance binding adapters. */
public interface DataBindingComponent {
}
