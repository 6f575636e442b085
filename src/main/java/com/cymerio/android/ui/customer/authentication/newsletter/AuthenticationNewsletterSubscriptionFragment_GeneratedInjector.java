/*
 * Declares the Hilt entry point, installed in the fragment component, through which the newsletter
 * subscription fragment receives its injection; the fragment component created for it implements
 * this interface.
 */
package com.cymerio.android.ui.customer.authentication.newsletter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthenticationNewsletterSubscriptionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthenticationNewsletterSubscriptionFragment_GeneratedInjector {
  void injectAuthenticationNewsletterSubscriptionFragment(
      AuthenticationNewsletterSubscriptionFragment authenticationNewsletterSubscriptionFragment);
}
