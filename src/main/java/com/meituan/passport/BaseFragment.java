/*
 * Provides a base fragment that connects itself to two parent-to-child channels when its view is
 * created. For results, it registers a FragmentReadyCheck listener with the nearest
 * FragmentCallback, which is the parent fragment if that implements the interface, else the
 * activity. For arguments, its ArgumentBinder, keyed by the concrete class name, shares one
 * ArgumentBundle with the nearest ArgumentHost. The fragment is itself a FragmentCallback and an
 * ArgumentHost, so nested fragments can register with it and bind to it. Registration with the
 * parent ends in onResume, and the bundle is removed from the host in onDestroy unless
 * onSaveInstanceState ran since the last resume. Most methods first ask PatchProxy whether a patch
 * replaces them; when one does, accessDispatch runs it and the shown body is skipped.
 */
package com.meituan.passport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.passport.base.argument.ArgumentBinder;
import com.meituan.passport.base.argument.ArgumentBundle;
import com.meituan.passport.base.argument.ArgumentHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BaseFragment extends Fragment implements FragmentCallback, ArgumentHost {
    /**
     * Redirect that PatchProxy.isSupport checks at the top of each patchable method here; when it
     * reports a patch, that method's body is replaced by accessDispatch.
     */
    public static ChangeQuickRedirect fragmentRedirect;
    /**
     * Nearest FragmentCallback, found and registered with in onViewCreated, unregistered from in
     * onResume and cleared in onDestroy; it stays null when neither the parent fragment nor the
     * added activity implements the interface.
     */
    private FragmentCallback parentCallback;
    /**
     * Listener this fragment hands to its parent callback, built once in the constructor, so every
     * registration of this instance passes the same object.
     */
    private ResultStore.ResultListener resultHolder;
    /**
     * Holds this fragment's arguments under the key getClass().getName(), so all instances of one
     * subclass use the same key on a given host.
     */
    private ArgumentBinder argumentBinder;
    /**
     * Store that child fragments register with through register and unregister; it is replaced on
     * every onViewCreated, which drops registrations made against an earlier view.
     */
    ResultStore resultStore;

    public BaseFragment() {
        if (PatchProxy.isSupport(new Object[0], this, fragmentRedirect, false, "57f263eb3f3892e15827deccde866d38", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, fragmentRedirect, false, "57f263eb3f3892e15827deccde866d38");
            return;
        }
        // The listener goes through PatchProxy so that a patch of FragmentReadyCheck's constructor
        // can supply it; otherwise it is a plain FragmentReadyCheck wrapping this fragment.
        resultHolder = PatchProxy.isSupport(new Object[]{this}, null, FragmentReadyCheck.patchRedirect, true, "9fefe0f813784783853eda54cfe4d790", 4611686018427387904L)
                ? (ResultStore.ResultListener) PatchProxy.accessDispatch(new Object[]{this}, null, FragmentReadyCheck.patchRedirect, true, "9fefe0f813784783853eda54cfe4d790")
                : new FragmentReadyCheck(this);
        // An empty arguments bundle is set while the fragment is still being constructed, before
        // it can be attached.
        setArguments(new Bundle());
        // The key comes from the runtime class, so a subclass instance is keyed by the subclass's
        // fully qualified name, not by BaseFragment's.
        argumentBinder = new ArgumentBinder(getClass().getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, fragmentRedirect, false, "4f31c08de7d172a2608ea5093e23a603", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, fragmentRedirect, false, "4f31c08de7d172a2608ea5093e23a603");
            return;
        }
        super.onCreate(savedInstanceState);
        // Lifecycle steps are printed to standard output with the class name and, for most steps,
        // the isAdded flag.
        System.out.println(getClass().getName() + " create " + isAdded());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, fragmentRedirect, false, "e56edd73c260737cc06492a4c5e0e874", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, fragmentRedirect, false, "e56edd73c260737cc06492a4c5e0e874");
        }
        System.out.println(getClass().getName() + " createView " + isAdded());
        // Layout comes from subclasses that override this method; here only the superclass default
        // is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, fragmentRedirect, false, "8dd8ba3d13a11b03145712de4df891a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, fragmentRedirect, false, "8dd8ba3d13a11b03145712de4df891a2");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        System.out.println(getClass().getName() + " createActivity " + isAdded());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, fragmentRedirect, false, "b0a28734ce3d5d2b6685a8b319dae538", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, fragmentRedirect, false, "b0a28734ce3d5d2b6685a8b319dae538");
            return;
        }
        super.onSaveInstanceState(outState);
        System.out.println(getClass().getName() + " saveInstance");
        // Marks that state was saved, so an onDestroy that follows keeps this fragment's bundle in
        // the host; onResume clears the flag again.
        argumentBinder.restored = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, fragmentRedirect, false, "b0f7dd9053379808eb89e03d18db8377", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, fragmentRedirect, false, "b0f7dd9053379808eb89e03d18db8377");
            return;
        }
        // A fresh store is made per view, before this fragment registers with its own parent.
        resultStore = new ResultStore();
        // The parent fragment wins over the activity; the activity is only used once the fragment
        // is added and so attached to it.
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof FragmentCallback) {
            parentCallback = (FragmentCallback) parent;
        } else if (isAdded() && getActivity() instanceof FragmentCallback) {
            parentCallback = (FragmentCallback) getActivity();
        }
        if (parentCallback != null) {
            // Registration hands the parent this fragment together with its FragmentReadyCheck
            // listener.
            this.parentCallback.register(this, resultHolder);
        }
        // The host lookup is independent of the callback lookup, so a parent fragment that
        // implements only one of the two interfaces leaves the other to the activity.
        ArgumentHost host = null;
        if (parent != null && parent instanceof ArgumentHost) {
            host = (ArgumentHost) parent;
        } else if (isAdded() && getActivity() instanceof ArgumentHost) {
            host = (ArgumentHost) getActivity();
        }
        if (host != null) {
            ArgumentBinder binder = this.argumentBinder;
            if (PatchProxy.isSupport(new Object[]{host}, binder, ArgumentBinder.changeQuickRedirect, false, "aa6c78b6cea1c6feaac22f222b996981", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{host}, binder, ArgumentBinder.changeQuickRedirect, false, "aa6c78b6cea1c6feaac22f222b996981");
            } else {
                // Records the host so that onDestroy can later remove this key from it.
                binder.host = host;
                // the host already keeps a bundle for this key: merge ours into it and share it
                if (host.hasArgument(binder.key)) {
                    ArgumentBundle hostBundle = (ArgumentBundle) host.getArgument(binder.key);
                    ArgumentBundle ownBundle = binder.bundle;
                    if (PatchProxy.isSupport(new Object[]{ownBundle}, hostBundle, ArgumentBundle.changeQuickRedirect, false, "95665e0e7ef3667970c192b6e28ff458", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{ownBundle}, hostBundle, ArgumentBundle.changeQuickRedirect, false, "95665e0e7ef3667970c192b6e28ff458");
                    } else if (ownBundle != null) {
                        // putAll keeps the host's other entries but lets this fragment's values
                        // win for equal names; for example host {a=1, b=2} merged with own {b=3}
                        // gives {a=1, b=3}.
                        hostBundle.values.putAll(ownBundle.values);
                    }
                    // From here on, reads and writes through the binder go to the host's bundle
                    // object, so everything bound under this key on the host sees the same values.
                    binder.bundle = hostBundle;
                }
                // The key is rewritten in both cases; when it was absent, this is the first time
                // the host sees this fragment's own bundle.
                host.putArgument(binder.key, binder.bundle);
            }
        }
        // Binding finishes before the superclass call, so a subclass that calls
        // super.onViewCreated first can read host-shared arguments right after it.
        super.onViewCreated(view, savedInstanceState);
        System.out.println(getClass().getName() + " viewCreated " + isAdded());
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, fragmentRedirect, false, "638e2a156c05de35b53dbb5914975e18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, fragmentRedirect, false, "638e2a156c05de35b53dbb5914975e18");
            return;
        }
        super.onAttach(context);
        System.out.println(getClass().getName() + " attach " + isAdded());
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, fragmentRedirect, false, "cf0e9deb96f84a1a3ee512ee6a8338fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, fragmentRedirect, false, "cf0e9deb96f84a1a3ee512ee6a8338fd");
            return;
        }
        super.onDetach();
        System.out.println(getClass().getName() + " detach");
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, fragmentRedirect, false, "8fdbf19e42592eeb0bd63e16a5cafcd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, fragmentRedirect, false, "8fdbf19e42592eeb0bd63e16a5cafcd7");
            return;
        }
        super.onPause();
        System.out.println(getClass().getName() + " pause");
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, fragmentRedirect, false, "93ae60b19b7e678e95b9d47cfc8cf017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, fragmentRedirect, false, "93ae60b19b7e678e95b9d47cfc8cf017");
            return;
        }
        super.onStart();
        System.out.println(getClass().getName() + " start " + isAdded());
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, fragmentRedirect, false, "16a91657106bb5ef5b294290c9bb8f02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, fragmentRedirect, false, "16a91657106bb5ef5b294290c9bb8f02");
            return;
        }
        super.onResume();
        System.out.println(getClass().getName() + " resume" + isAdded());
        // Once the fragment is in the foreground again, an earlier state save no longer protects
        // the bundle, so a later onDestroy removes it from the host.
        argumentBinder.restored = false;
        // The parent's store holds this fragment's listener only between view creation and the
        // first onResume that follows.
        if (this.parentCallback != null) {
            this.parentCallback.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, fragmentRedirect, false, "e07e79547daac5793b75451b343513d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, fragmentRedirect, false, "e07e79547daac5793b75451b343513d6");
            return;
        }
        super.onDestroy();
        System.out.println(getClass().getName() + " destory");
        ArgumentBinder binder = this.argumentBinder;
        if (PatchProxy.isSupport(new Object[0], binder, ArgumentBinder.changeQuickRedirect, false, "415d4aa189429893690a032d2435b194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], binder, ArgumentBinder.changeQuickRedirect, false, "415d4aa189429893690a032d2435b194");
        } else if (!binder.restored && binder.isBound()) {
            // drop this fragment's arguments from the host unless the state was saved
            binder.host.removeArgument(binder.key);
        }
        // onViewCreated assigns parentCallback only when it finds a parent, so clearing it here
        // stops a later view from reusing an old parent.
        this.parentCallback = null;
    }

    public boolean isArgumentEnabled() {
        return false;
    }


    @Override
    public final void register(Object who, ResultStore.ResultListener listener) {
        if (PatchProxy.isSupport(new Object[]{who, listener}, this, fragmentRedirect, false, "b90f19bbc9b10ac52aa01393f6c5e638", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{who, listener}, this, fragmentRedirect, false, "b90f19bbc9b10ac52aa01393f6c5e638");
        } else {
            // resultStore is only created in onViewCreated, so a child can register only after
            // this fragment's view has been created.
            resultStore.register(who, listener);
        }
    }

    @Override
    public final void unregister(Object who) {
        if (PatchProxy.isSupport(new Object[]{who}, this, fragmentRedirect, false, "55b5ddccfe29806211616515e753ba6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{who}, this, fragmentRedirect, false, "55b5ddccfe29806211616515e753ba6b");
        } else {
            resultStore.unregister(who);
        }
    }


    @Override
    public final <T> T getArgument(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, fragmentRedirect, false, "bacc41d7e46aa0f5822279f9b1a9663a", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{name}, this, fragmentRedirect, false, "bacc41d7e46aa0f5822279f9b1a9663a");
        } else {
            // After binding, this reads from the bundle shared with the host rather than from a
            // private copy.
            return argumentBinder.get(name);
        }
    }

    public final <T> T getArgumentOrDefault(String name, T defaultValue) {
        if (PatchProxy.isSupport(new Object[]{name, defaultValue}, this, fragmentRedirect, false, "4bf19feac0f3e764c1b12cbd3588f01b", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{name, defaultValue}, this, fragmentRedirect, false, "4bf19feac0f3e764c1b12cbd3588f01b");
        }
        ArgumentBinder binder = this.argumentBinder;
        if (PatchProxy.isSupport(new Object[]{name, defaultValue}, binder, ArgumentBinder.changeQuickRedirect, false, "7522e6f3730a8494badd548d17a64c52", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{name, defaultValue}, binder, ArgumentBinder.changeQuickRedirect, false, "7522e6f3730a8494badd548d17a64c52");
        } else {
            // Any null from the binder returns defaultValue, so a stored null cannot be told apart
            // from an absent default; for example, getArgumentOrDefault("n", 5) returns 5 whenever
            // binder.get("n") is null.
            Object value = binder.get(name);
            if (value == null) {
                return defaultValue;
            }
            // This cast is unchecked: a value of another type fails with ClassCastException where
            // the caller assigns it, not here.
            return (T) value;
        }
    }

    @Override
    public final void putArgument(String name, Object value) {
        if (PatchProxy.isSupport(new Object[]{name, value}, this, fragmentRedirect, false, "5d48bac75f3925cac7ed646167bc5f6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, value}, this, fragmentRedirect, false, "5d48bac75f3925cac7ed646167bc5f6c");
        } else {
            // The write lands in the bound bundle, so other fragments sharing that bundle see it
            // too.
            argumentBinder.put(name, value);
        }
    }

    @Override
    public final void removeArgument(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, fragmentRedirect, false, "272db1fcf005c4c549dfc2a3591e1543", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, fragmentRedirect, false, "272db1fcf005c4c549dfc2a3591e1543");
        } else {
            argumentBinder.remove(name);
        }
    }

    @Override
    public final boolean hasArgument(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, fragmentRedirect, false, "b810cdbee9ff8c88538142042967cf71", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{name}, this, fragmentRedirect, false, "b810cdbee9ff8c88538142042967cf71");
        } else {
            // Presence is answered by the binder's bundle, not by the Fragment arguments set in
            // the constructor.
            return argumentBinder.contains(name);
        }
    }

    /** The back key was pressed; true when the page dealt with it. */
    public boolean onBackPressed() {
        return false;
    }
}
