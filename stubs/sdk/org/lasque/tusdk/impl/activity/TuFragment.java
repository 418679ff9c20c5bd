package org.lasque.tusdk.impl.activity;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for TuSDK: a screen of a component. The stand-in's components show none, so they hand
 * back no last fragment.
 */
public class TuFragment extends Fragment {
}
