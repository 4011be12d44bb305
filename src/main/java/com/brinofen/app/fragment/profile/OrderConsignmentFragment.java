/*
 * Declares an empty fragment with no view or behaviour of its own.
 */
package com.brinofen.app.fragment.profile;

import android.support.v4.app.Fragment;

public class OrderConsignmentFragment extends Fragment{
}
