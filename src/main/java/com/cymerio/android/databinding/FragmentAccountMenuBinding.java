/*
 * Binds the views of the R.layout.fragment_account_menu layout to public final, typed fields so
 * callers reach them without their own findViewById calls. Control runs from inflate to bind to
 * the private constructor. inflate builds the tree from the layout and optionally adds it to a
 * parent, bind looks up each required child under the root in name order, and the constructor only
 * stores what bind found. The first id that bind cannot find ends the lookups and becomes a
 * NullPointerException naming that id, so a binding is either complete or never created. An
 * instance keeps no state beyond its view references, and the root is reachable both through
 * getRoot and through accountMenuRootContainer.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.AutoScrollableRecyclerView;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;

/**
 * Implements ViewBinding, whose only required method is getRoot; everything else is exposed as
 * public final fields set once in the constructor. Because the fields cannot be reassigned, one
 * instance belongs to one inflated tree for its whole life. Re-inflating the layout needs a new
 * instance from inflate or bind rather than reuse of the old one.
 */
public final class FragmentAccountMenuBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind passes the same view both here and as
   * accountMenuRootContainer, so the two fields always refer to one object, and changes made
   * through either show on the same root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four fields share the accountMenuAddresses prefix: a ConstraintLayout container, an
   * FdImageView logo, and FdTextView subtitle and title. The cards, contact, gift cards, legal
   * info, orders, recall, returns, settings, tc, vouchers and wallet prefixes below repeat that
   * container, logo, subtitle and title set. All fields are sorted by name, so each set sits
   * together and is looked up together in bind.
   */
  @NonNull
  public final ConstraintLayout accountMenuAddresses;

  @NonNull
  public final FdImageView accountMenuAddressesLogo;

  @NonNull
  public final FdTextView accountMenuAddressesSubtitle;

  @NonNull
  public final FdTextView accountMenuAddressesTitle;

  /**
   * Each auth FdButton has a twin whose name adds Sticky, and some of them, sticky or not, also
   * have a ConstraintLayout whose name adds Cl. bind requires every twin to be present, so both
   * members of a pair exist in the tree at once. Code that changes one button's text, state or
   * listener has to decide whether the Sticky twin needs the same change.
   */
  @NonNull
  public final FdButton accountMenuAuthButton;

  @NonNull
  public final FdButton accountMenuAuthButtonSticky;

  /**
   * The Cl fields are ConstraintLayouts bound separately from the buttons whose names they extend.
   * Hiding or moving a wrapper and hiding its button are different calls on different objects.
   */
  @NonNull
  public final ConstraintLayout accountMenuAuthButtonStickyCl;

  @NonNull
  public final ConstraintLayout accountMenuAuthContainer;

  /**
   * Declared as plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View accountMenuAuthContainerDivider;

  @NonNull
  public final FdButton accountMenuAuthEmagButton;

  @NonNull
  public final ConstraintLayout accountMenuAuthEmagButtonCl;

  @NonNull
  public final FdButton accountMenuAuthEmagButtonSticky;

  @NonNull
  public final ConstraintLayout accountMenuAuthEmagButtonStickyCl;

  @NonNull
  public final FdButton accountMenuAuthExistingAccountButton;

  @NonNull
  public final FdButton accountMenuAuthExistingAccountButtonSticky;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references.
   * Visibility set directly on one of those views can therefore be overwritten by the Group's own
   * visibility when the layout updates.
   */
  @NonNull
  public final Group accountMenuAuthOnboardingGroup;

  @NonNull
  public final ConstraintLayout accountMenuCards;

  @NonNull
  public final FdImageView accountMenuCardsLogo;

  @NonNull
  public final FdTextView accountMenuCardsSubtitle;

  @NonNull
  public final FdTextView accountMenuCardsTitle;

  @NonNull
  public final ConstraintLayout accountMenuContact;

  @NonNull
  public final FdImageView accountMenuContactLogo;

  @NonNull
  public final FdTextView accountMenuContactSubtitle;

  @NonNull
  public final FdTextView accountMenuContactTitle;

  @NonNull
  public final ConstraintLayout accountMenuGenius;

  @NonNull
  public final FdImageView accountMenuGeniusLogo;

  @NonNull
  public final FdTextView accountMenuGeniusSubtitle;

  @NonNull
  public final FdTextView accountMenuGeniusTitle;

  @NonNull
  public final ConstraintLayout accountMenuGiftCards;

  @NonNull
  public final FdImageView accountMenuGiftCardsLogo;

  @NonNull
  public final FdTextView accountMenuGiftCardsSubtitle;

  @NonNull
  public final FdTextView accountMenuGiftCardsTitle;

  @NonNull
  public final ConstraintLayout accountMenuLegalInfo;

  @NonNull
  public final FdImageView accountMenuLegalInfoLogo;

  @NonNull
  public final FdTextView accountMenuLegalInfoSubtitle;

  @NonNull
  public final FdTextView accountMenuLegalInfoTitle;

  @NonNull
  public final FdImageView accountMenuLogo;

  @NonNull
  public final FdImageView accountMenuLogoGenius;

  /**
   * Typed FdTextView, unlike the auth controls, which are FdButton. bind guarantees only an
   * FdTextView here, so any text change or listener goes through that type.
   */
  @NonNull
  public final FdTextView accountMenuLogout;

  /**
   * Typed NestedScrollView so scrolling calls need no cast. bind finds views at any depth below
   * the root, so fields listed after this one may live inside this scroll view; the field order
   * says nothing about nesting.
   */
  @NonNull
  public final NestedScrollView accountMenuNsv;

  /**
   * accountMenuOnboardingBenefits is a ConstraintLayout. The numbered FdTextView fields 1 to 5
   * match the FdImageView bullets 1 to 5 only by their suffix, so code that walks them by number
   * must keep the two series aligned. A sixth item would need a new layout id plus a new field,
   * parameter, lookup and constructor argument here.
   */
  @NonNull
  public final ConstraintLayout accountMenuOnboardingBenefits;

  @NonNull
  public final FdTextView accountMenuOnboardingBenefits1;

  @NonNull
  public final FdTextView accountMenuOnboardingBenefits2;

  @NonNull
  public final FdTextView accountMenuOnboardingBenefits3;

  @NonNull
  public final FdTextView accountMenuOnboardingBenefits4;

  @NonNull
  public final FdTextView accountMenuOnboardingBenefits5;

  @NonNull
  public final FdImageView accountMenuOnboardingBenefitsBullet1;

  @NonNull
  public final FdImageView accountMenuOnboardingBenefitsBullet2;

  @NonNull
  public final FdImageView accountMenuOnboardingBenefitsBullet3;

  @NonNull
  public final FdImageView accountMenuOnboardingBenefitsBullet4;

  @NonNull
  public final FdImageView accountMenuOnboardingBenefitsBullet5;

  @NonNull
  public final FdTextView accountMenuOnboardingBenefitsTitle;

  /**
   * The carousel pieces are an FdScrollingPagerIndicator, a FrameLayout whose name extends the
   * indicator's, and an AutoScrollableRecyclerView. Nothing in this class links the indicator to
   * the RecyclerView; whatever code uses the binding has to make that link.
   */
  @NonNull
  public final FdScrollingPagerIndicator accountMenuOnboardingCarouselPageIndicator;

  @NonNull
  public final FrameLayout accountMenuOnboardingCarouselPageIndicatorContainer;

  /**
   * Typed as AutoScrollableRecyclerView, so its own methods are reachable without a cast. As with
   * every field, bind checks only presence and class and sets no adapter or layout manager.
   */
  @NonNull
  public final AutoScrollableRecyclerView accountMenuOnboardingCarouselRv;

  @NonNull
  public final ConstraintLayout accountMenuOrders;

  @NonNull
  public final FdImageView accountMenuOrdersLogo;

  @NonNull
  public final FdTextView accountMenuOrdersSubtitle;

  @NonNull
  public final FdTextView accountMenuOrdersTitle;

  /**
   * Two spellings appear here. The logo, subtitle and title say PrivacyAndSecurity, while the
   * ConstraintLayout is accountMenuPrivacySecurity, which sorts after those three. A search for
   * one spelling misses the other.
   */
  @NonNull
  public final FdImageView accountMenuPrivacyAndSecurityLogo;

  @NonNull
  public final FdTextView accountMenuPrivacyAndSecuritySubtitle;

  @NonNull
  public final FdTextView accountMenuPrivacyAndSecurityTitle;

  @NonNull
  public final ConstraintLayout accountMenuPrivacySecurity;

  /**
   * accountMenuProfile and accountMenuProfileFilter are separate ConstraintLayouts. Because fields
   * are sorted by name, the ProfileFilter logo, subtitle and title sit between accountMenuProfile
   * and the ProfileLogo, ProfileSubtitle and ProfileTitle fields.
   */
  @NonNull
  public final ConstraintLayout accountMenuProfile;

  @NonNull
  public final ConstraintLayout accountMenuProfileFilter;

  @NonNull
  public final FdImageView accountMenuProfileFilterLogo;

  @NonNull
  public final FdTextView accountMenuProfileFilterSubtitle;

  @NonNull
  public final FdTextView accountMenuProfileFilterTitle;

  @NonNull
  public final FdImageView accountMenuProfileLogo;

  @NonNull
  public final FdTextView accountMenuProfileSubtitle;

  @NonNull
  public final FdTextView accountMenuProfileTitle;

  @NonNull
  public final ConstraintLayout accountMenuRecall;

  @NonNull
  public final FdImageView accountMenuRecallLogo;

  @NonNull
  public final FdTextView accountMenuRecallSubtitle;

  @NonNull
  public final FdTextView accountMenuRecallTitle;

  @NonNull
  public final ConstraintLayout accountMenuReturns;

  @NonNull
  public final FdImageView accountMenuReturnsLogo;

  @NonNull
  public final FdTextView accountMenuReturnsSubtitle;

  @NonNull
  public final FdTextView accountMenuReturnsTitle;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout accountMenuRootContainer;

  @NonNull
  public final ConstraintLayout accountMenuSendMessage;

  @NonNull
  public final FdImageView accountMenuSendMessageLogo;

  /**
   * The subtitle of the SendMessage set is named accountMenuSendUsSubtitle, so it sorts after
   * accountMenuSendMessageTitle and breaks the container, logo, subtitle, title order the other
   * sets follow. Search for SendUs to find it.
   */
  @NonNull
  public final FdTextView accountMenuSendMessageTitle;

  @NonNull
  public final FdTextView accountMenuSendUsSubtitle;

  @NonNull
  public final ConstraintLayout accountMenuSettings;

  @NonNull
  public final FdImageView accountMenuSettingsLogo;

  @NonNull
  public final FdTextView accountMenuSettingsSubtitle;

  @NonNull
  public final FdTextView accountMenuSettingsTitle;

  @NonNull
  public final ConstraintLayout accountMenuSvContainer;

  @NonNull
  public final ConstraintLayout accountMenuTc;

  @NonNull
  public final FdImageView accountMenuTcLogo;

  @NonNull
  public final FdTextView accountMenuTcSubtitle;

  @NonNull
  public final FdTextView accountMenuTcTitle;

  /**
   * accountMenuTitle and accountMenuTitleUser are independent FdTextView fields; nothing in the
   * binding copies text between them.
   */
  @NonNull
  public final FdTextView accountMenuTitle;

  @NonNull
  public final FdTextView accountMenuTitleUser;

  /**
   * A Barrier places itself at the outer edge of the views it references and draws nothing. This
   * field serves for reading that position or changing the referenced ids at runtime, not for
   * showing content.
   */
  @NonNull
  public final Barrier accountMenuTopSection;

  @NonNull
  public final ConstraintLayout accountMenuVouchers;

  @NonNull
  public final FdImageView accountMenuVouchersLogo;

  @NonNull
  public final FdTextView accountMenuVouchersSubtitle;

  @NonNull
  public final FdTextView accountMenuVouchersTitle;

  @NonNull
  public final ConstraintLayout accountMenuWallet;

  @NonNull
  public final FdImageView accountMenuWalletLogo;

  @NonNull
  public final FdTextView accountMenuWalletSubtitle;

  @NonNull
  public final FdTextView accountMenuWalletTitle;

  /**
   * A second Barrier. Like accountMenuTopSection it must exist under the root, and its id is the
   * last one bind checks, so a missing authBottomBarrier is reported only after every other lookup
   * has passed.
   */
  @NonNull
  public final Barrier authBottomBarrier;

  /**
   * Private, so bind is the only way to build an instance, and every argument has been found and
   * type-checked first. The parameter list is positional, and many neighbours share a type, such
   * as each subtitle and title pair, both FdTextView. A reordering here or in bind's call would
   * still compile and silently store one view under another field's name.
   */
  private FragmentAccountMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountMenuAddresses, @NonNull FdImageView accountMenuAddressesLogo,
      @NonNull FdTextView accountMenuAddressesSubtitle, @NonNull FdTextView accountMenuAddressesTitle,
      @NonNull FdButton accountMenuAuthButton, @NonNull FdButton accountMenuAuthButtonSticky,
      @NonNull ConstraintLayout accountMenuAuthButtonStickyCl,
      @NonNull ConstraintLayout accountMenuAuthContainer, @NonNull View accountMenuAuthContainerDivider,
      @NonNull FdButton accountMenuAuthEmagButton, @NonNull ConstraintLayout accountMenuAuthEmagButtonCl,
      @NonNull FdButton accountMenuAuthEmagButtonSticky,
      @NonNull ConstraintLayout accountMenuAuthEmagButtonStickyCl,
      @NonNull FdButton accountMenuAuthExistingAccountButton,
      @NonNull FdButton accountMenuAuthExistingAccountButtonSticky,
      @NonNull Group accountMenuAuthOnboardingGroup, @NonNull ConstraintLayout accountMenuCards,
      @NonNull FdImageView accountMenuCardsLogo, @NonNull FdTextView accountMenuCardsSubtitle,
      @NonNull FdTextView accountMenuCardsTitle, @NonNull ConstraintLayout accountMenuContact,
      @NonNull FdImageView accountMenuContactLogo, @NonNull FdTextView accountMenuContactSubtitle,
      @NonNull FdTextView accountMenuContactTitle, @NonNull ConstraintLayout accountMenuGenius,
      @NonNull FdImageView accountMenuGeniusLogo, @NonNull FdTextView accountMenuGeniusSubtitle,
      @NonNull FdTextView accountMenuGeniusTitle, @NonNull ConstraintLayout accountMenuGiftCards,
      @NonNull FdImageView accountMenuGiftCardsLogo, @NonNull FdTextView accountMenuGiftCardsSubtitle,
      @NonNull FdTextView accountMenuGiftCardsTitle, @NonNull ConstraintLayout accountMenuLegalInfo,
      @NonNull FdImageView accountMenuLegalInfoLogo, @NonNull FdTextView accountMenuLegalInfoSubtitle,
      @NonNull FdTextView accountMenuLegalInfoTitle, @NonNull FdImageView accountMenuLogo,
      @NonNull FdImageView accountMenuLogoGenius, @NonNull FdTextView accountMenuLogout,
      @NonNull NestedScrollView accountMenuNsv,
      @NonNull ConstraintLayout accountMenuOnboardingBenefits,
      @NonNull FdTextView accountMenuOnboardingBenefits1,
      @NonNull FdTextView accountMenuOnboardingBenefits2,
      @NonNull FdTextView accountMenuOnboardingBenefits3,
      @NonNull FdTextView accountMenuOnboardingBenefits4,
      @NonNull FdTextView accountMenuOnboardingBenefits5,
      @NonNull FdImageView accountMenuOnboardingBenefitsBullet1,
      @NonNull FdImageView accountMenuOnboardingBenefitsBullet2,
      @NonNull FdImageView accountMenuOnboardingBenefitsBullet3,
      @NonNull FdImageView accountMenuOnboardingBenefitsBullet4,
      @NonNull FdImageView accountMenuOnboardingBenefitsBullet5,
      @NonNull FdTextView accountMenuOnboardingBenefitsTitle,
      @NonNull FdScrollingPagerIndicator accountMenuOnboardingCarouselPageIndicator,
      @NonNull FrameLayout accountMenuOnboardingCarouselPageIndicatorContainer,
      @NonNull AutoScrollableRecyclerView accountMenuOnboardingCarouselRv,
      @NonNull ConstraintLayout accountMenuOrders, @NonNull FdImageView accountMenuOrdersLogo,
      @NonNull FdTextView accountMenuOrdersSubtitle, @NonNull FdTextView accountMenuOrdersTitle,
      @NonNull FdImageView accountMenuPrivacyAndSecurityLogo,
      @NonNull FdTextView accountMenuPrivacyAndSecuritySubtitle,
      @NonNull FdTextView accountMenuPrivacyAndSecurityTitle,
      @NonNull ConstraintLayout accountMenuPrivacySecurity, @NonNull ConstraintLayout accountMenuProfile,
      @NonNull ConstraintLayout accountMenuProfileFilter,
      @NonNull FdImageView accountMenuProfileFilterLogo,
      @NonNull FdTextView accountMenuProfileFilterSubtitle,
      @NonNull FdTextView accountMenuProfileFilterTitle,
      @NonNull FdImageView accountMenuProfileLogo, @NonNull FdTextView accountMenuProfileSubtitle,
      @NonNull FdTextView accountMenuProfileTitle, @NonNull ConstraintLayout accountMenuRecall,
      @NonNull FdImageView accountMenuRecallLogo, @NonNull FdTextView accountMenuRecallSubtitle,
      @NonNull FdTextView accountMenuRecallTitle, @NonNull ConstraintLayout accountMenuReturns,
      @NonNull FdImageView accountMenuReturnsLogo, @NonNull FdTextView accountMenuReturnsSubtitle,
      @NonNull FdTextView accountMenuReturnsTitle,
      @NonNull ConstraintLayout accountMenuRootContainer,
      @NonNull ConstraintLayout accountMenuSendMessage,
      @NonNull FdImageView accountMenuSendMessageLogo,
      @NonNull FdTextView accountMenuSendMessageTitle, @NonNull FdTextView accountMenuSendUsSubtitle,
      @NonNull ConstraintLayout accountMenuSettings, @NonNull FdImageView accountMenuSettingsLogo,
      @NonNull FdTextView accountMenuSettingsSubtitle, @NonNull FdTextView accountMenuSettingsTitle,
      @NonNull ConstraintLayout accountMenuSvContainer, @NonNull ConstraintLayout accountMenuTc,
      @NonNull FdImageView accountMenuTcLogo, @NonNull FdTextView accountMenuTcSubtitle,
      @NonNull FdTextView accountMenuTcTitle, @NonNull FdTextView accountMenuTitle,
      @NonNull FdTextView accountMenuTitleUser, @NonNull Barrier accountMenuTopSection,
      @NonNull ConstraintLayout accountMenuVouchers, @NonNull FdImageView accountMenuVouchersLogo,
      @NonNull FdTextView accountMenuVouchersSubtitle, @NonNull FdTextView accountMenuVouchersTitle,
      @NonNull ConstraintLayout accountMenuWallet, @NonNull FdImageView accountMenuWalletLogo,
      @NonNull FdTextView accountMenuWalletSubtitle, @NonNull FdTextView accountMenuWalletTitle,
      @NonNull Barrier authBottomBarrier) {
    // The assignments only store references; no view is measured, styled or checked here, because
    // bind has already established that each argument is non-null and of the declared type.
    this.rootView = rootView;
    this.accountMenuAddresses = accountMenuAddresses;
    this.accountMenuAddressesLogo = accountMenuAddressesLogo;
    this.accountMenuAddressesSubtitle = accountMenuAddressesSubtitle;
    this.accountMenuAddressesTitle = accountMenuAddressesTitle;
    this.accountMenuAuthButton = accountMenuAuthButton;
    this.accountMenuAuthButtonSticky = accountMenuAuthButtonSticky;
    this.accountMenuAuthButtonStickyCl = accountMenuAuthButtonStickyCl;
    this.accountMenuAuthContainer = accountMenuAuthContainer;
    this.accountMenuAuthContainerDivider = accountMenuAuthContainerDivider;
    this.accountMenuAuthEmagButton = accountMenuAuthEmagButton;
    this.accountMenuAuthEmagButtonCl = accountMenuAuthEmagButtonCl;
    this.accountMenuAuthEmagButtonSticky = accountMenuAuthEmagButtonSticky;
    this.accountMenuAuthEmagButtonStickyCl = accountMenuAuthEmagButtonStickyCl;
    this.accountMenuAuthExistingAccountButton = accountMenuAuthExistingAccountButton;
    this.accountMenuAuthExistingAccountButtonSticky = accountMenuAuthExistingAccountButtonSticky;
    this.accountMenuAuthOnboardingGroup = accountMenuAuthOnboardingGroup;
    this.accountMenuCards = accountMenuCards;
    this.accountMenuCardsLogo = accountMenuCardsLogo;
    this.accountMenuCardsSubtitle = accountMenuCardsSubtitle;
    this.accountMenuCardsTitle = accountMenuCardsTitle;
    this.accountMenuContact = accountMenuContact;
    this.accountMenuContactLogo = accountMenuContactLogo;
    this.accountMenuContactSubtitle = accountMenuContactSubtitle;
    this.accountMenuContactTitle = accountMenuContactTitle;
    this.accountMenuGenius = accountMenuGenius;
    this.accountMenuGeniusLogo = accountMenuGeniusLogo;
    this.accountMenuGeniusSubtitle = accountMenuGeniusSubtitle;
    this.accountMenuGeniusTitle = accountMenuGeniusTitle;
    this.accountMenuGiftCards = accountMenuGiftCards;
    this.accountMenuGiftCardsLogo = accountMenuGiftCardsLogo;
    this.accountMenuGiftCardsSubtitle = accountMenuGiftCardsSubtitle;
    this.accountMenuGiftCardsTitle = accountMenuGiftCardsTitle;
    this.accountMenuLegalInfo = accountMenuLegalInfo;
    this.accountMenuLegalInfoLogo = accountMenuLegalInfoLogo;
    this.accountMenuLegalInfoSubtitle = accountMenuLegalInfoSubtitle;
    this.accountMenuLegalInfoTitle = accountMenuLegalInfoTitle;
    this.accountMenuLogo = accountMenuLogo;
    this.accountMenuLogoGenius = accountMenuLogoGenius;
    this.accountMenuLogout = accountMenuLogout;
    this.accountMenuNsv = accountMenuNsv;
    this.accountMenuOnboardingBenefits = accountMenuOnboardingBenefits;
    this.accountMenuOnboardingBenefits1 = accountMenuOnboardingBenefits1;
    this.accountMenuOnboardingBenefits2 = accountMenuOnboardingBenefits2;
    this.accountMenuOnboardingBenefits3 = accountMenuOnboardingBenefits3;
    this.accountMenuOnboardingBenefits4 = accountMenuOnboardingBenefits4;
    this.accountMenuOnboardingBenefits5 = accountMenuOnboardingBenefits5;
    this.accountMenuOnboardingBenefitsBullet1 = accountMenuOnboardingBenefitsBullet1;
    this.accountMenuOnboardingBenefitsBullet2 = accountMenuOnboardingBenefitsBullet2;
    this.accountMenuOnboardingBenefitsBullet3 = accountMenuOnboardingBenefitsBullet3;
    this.accountMenuOnboardingBenefitsBullet4 = accountMenuOnboardingBenefitsBullet4;
    this.accountMenuOnboardingBenefitsBullet5 = accountMenuOnboardingBenefitsBullet5;
    this.accountMenuOnboardingBenefitsTitle = accountMenuOnboardingBenefitsTitle;
    this.accountMenuOnboardingCarouselPageIndicator = accountMenuOnboardingCarouselPageIndicator;
    this.accountMenuOnboardingCarouselPageIndicatorContainer = accountMenuOnboardingCarouselPageIndicatorContainer;
    this.accountMenuOnboardingCarouselRv = accountMenuOnboardingCarouselRv;
    this.accountMenuOrders = accountMenuOrders;
    this.accountMenuOrdersLogo = accountMenuOrdersLogo;
    this.accountMenuOrdersSubtitle = accountMenuOrdersSubtitle;
    this.accountMenuOrdersTitle = accountMenuOrdersTitle;
    this.accountMenuPrivacyAndSecurityLogo = accountMenuPrivacyAndSecurityLogo;
    this.accountMenuPrivacyAndSecuritySubtitle = accountMenuPrivacyAndSecuritySubtitle;
    this.accountMenuPrivacyAndSecurityTitle = accountMenuPrivacyAndSecurityTitle;
    this.accountMenuPrivacySecurity = accountMenuPrivacySecurity;
    this.accountMenuProfile = accountMenuProfile;
    this.accountMenuProfileFilter = accountMenuProfileFilter;
    this.accountMenuProfileFilterLogo = accountMenuProfileFilterLogo;
    this.accountMenuProfileFilterSubtitle = accountMenuProfileFilterSubtitle;
    this.accountMenuProfileFilterTitle = accountMenuProfileFilterTitle;
    this.accountMenuProfileLogo = accountMenuProfileLogo;
    this.accountMenuProfileSubtitle = accountMenuProfileSubtitle;
    this.accountMenuProfileTitle = accountMenuProfileTitle;
    this.accountMenuRecall = accountMenuRecall;
    this.accountMenuRecallLogo = accountMenuRecallLogo;
    this.accountMenuRecallSubtitle = accountMenuRecallSubtitle;
    this.accountMenuRecallTitle = accountMenuRecallTitle;
    this.accountMenuReturns = accountMenuReturns;
    this.accountMenuReturnsLogo = accountMenuReturnsLogo;
    this.accountMenuReturnsSubtitle = accountMenuReturnsSubtitle;
    this.accountMenuReturnsTitle = accountMenuReturnsTitle;
    // Receives the same reference as rootView, since bind passes the cast root for both
    // parameters.
    this.accountMenuRootContainer = accountMenuRootContainer;
    this.accountMenuSendMessage = accountMenuSendMessage;
    this.accountMenuSendMessageLogo = accountMenuSendMessageLogo;
    this.accountMenuSendMessageTitle = accountMenuSendMessageTitle;
    this.accountMenuSendUsSubtitle = accountMenuSendUsSubtitle;
    this.accountMenuSettings = accountMenuSettings;
    this.accountMenuSettingsLogo = accountMenuSettingsLogo;
    this.accountMenuSettingsSubtitle = accountMenuSettingsSubtitle;
    this.accountMenuSettingsTitle = accountMenuSettingsTitle;
    this.accountMenuSvContainer = accountMenuSvContainer;
    this.accountMenuTc = accountMenuTc;
    this.accountMenuTcLogo = accountMenuTcLogo;
    this.accountMenuTcSubtitle = accountMenuTcSubtitle;
    this.accountMenuTcTitle = accountMenuTcTitle;
    this.accountMenuTitle = accountMenuTitle;
    this.accountMenuTitleUser = accountMenuTitleUser;
    this.accountMenuTopSection = accountMenuTopSection;
    this.accountMenuVouchers = accountMenuVouchers;
    this.accountMenuVouchersLogo = accountMenuVouchersLogo;
    this.accountMenuVouchersSubtitle = accountMenuVouchersSubtitle;
    this.accountMenuVouchersTitle = accountMenuVouchersTitle;
    this.accountMenuWallet = accountMenuWallet;
    this.accountMenuWalletLogo = accountMenuWalletLogo;
    this.accountMenuWalletSubtitle = accountMenuWalletSubtitle;
    this.accountMenuWalletTitle = accountMenuWalletTitle;
    this.authBottomBarrier = authBottomBarrier;
  }

  /**
   * Satisfies ViewBinding and returns the root typed as ConstraintLayout rather than View, so
   * ConstraintLayout methods on the root need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no container is at hand. The result is not attached to anything, and
   * adding getRoot to a hierarchy is left to the caller.
   */
  @NonNull
  public static FragmentAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. With no parent, LayoutInflater has nothing to
    // build LayoutParams from, so the layout parameters written on the root element are not
    // applied to the returned view.
    return inflate(inflater, null, false);
  }

  /**
   * Three-argument form for when a container is known. A null parent is allowed only with
   * attachToParent false; with true, addView is called on the null parent and throws
   * NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. Passing the parent
    // still lets the inflater build LayoutParams for the root from the parent's type. With attach
    // true, inflate would return the parent instead of the inflated root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_account_menu, parent, false);
    if (attachToParent) {
      // Attaching by hand happens before binding. The view joins the parent with the params made
      // during inflation, and if bind then throws for a missing id, the view has already been
      // added to the parent.
      parent.addView(root);
    }
    // The binding wraps the inflated root, never the parent, whichever attach mode was used.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, so it can bind a tree that was inflated
   * elsewhere. The argument must be a ViewGroup holding every required id below it and must itself
   * be a ConstraintLayout. A missing id gives NullPointerException, while a wrong root type or a
   * view of the wrong class under a known id gives ClassCastException.
   */
  @NonNull
  public static FragmentAccountMenuBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block gives one exit for every failed lookup. Each break leaves id holding the
    // id just tried, and the code after the block turns it into the error. Only the success path
    // returns from inside the block, so reaching the lines after it always means a lookup failed.
    // Example: if accountMenuLogout is absent, the lookups before it succeed, break runs with id
    // set to R.id.accountMenuLogout, and no later id is checked.
    missingId: {
      // id is assigned before each lookup, not after it, because the break path reads it. With the
      // assignment moved below the null check, a failure would report the previous id instead of
      // the missing one.
      id = R.id.accountMenuAddresses;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. Its generic result is cast to
      // the declared type, so a view found under this id but of another class throws
      // ClassCastException here instead of taking the break path. Example: binding a plain
      // non-ViewGroup View stops at this first lookup and reports accountMenuAddresses.
      ConstraintLayout accountMenuAddresses = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAddresses == null) {
        break missingId;
      }

      id = R.id.accountMenuAddressesLogo;
      FdImageView accountMenuAddressesLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAddressesLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuAddressesSubtitle;
      FdTextView accountMenuAddressesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAddressesSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuAddressesTitle;
      FdTextView accountMenuAddressesTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAddressesTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthButton;
      FdButton accountMenuAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthButton == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthButtonSticky;
      FdButton accountMenuAuthButtonSticky = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthButtonSticky == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthButtonStickyCl;
      ConstraintLayout accountMenuAuthButtonStickyCl = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthButtonStickyCl == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthContainer;
      ConstraintLayout accountMenuAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthContainer == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthContainerDivider;
      // Because the variable is declared as View, this lookup can fail only on absence, never on
      // the class of the view found.
      View accountMenuAuthContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthContainerDivider == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthEmagButton;
      FdButton accountMenuAuthEmagButton = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthEmagButton == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthEmagButtonCl;
      ConstraintLayout accountMenuAuthEmagButtonCl = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthEmagButtonCl == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthEmagButtonSticky;
      FdButton accountMenuAuthEmagButtonSticky = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthEmagButtonSticky == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthEmagButtonStickyCl;
      ConstraintLayout accountMenuAuthEmagButtonStickyCl = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthEmagButtonStickyCl == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthExistingAccountButton;
      FdButton accountMenuAuthExistingAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthExistingAccountButton == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthExistingAccountButtonSticky;
      FdButton accountMenuAuthExistingAccountButtonSticky = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthExistingAccountButtonSticky == null) {
        break missingId;
      }

      id = R.id.accountMenuAuthOnboardingGroup;
      // Group is a ConstraintHelper, which is itself a View with an id, so it is found like any
      // other child. A layout without this Group fails here even though the Group draws nothing.
      Group accountMenuAuthOnboardingGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuAuthOnboardingGroup == null) {
        break missingId;
      }

      id = R.id.accountMenuCards;
      ConstraintLayout accountMenuCards = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuCards == null) {
        break missingId;
      }

      id = R.id.accountMenuCardsLogo;
      FdImageView accountMenuCardsLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuCardsLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuCardsSubtitle;
      FdTextView accountMenuCardsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuCardsSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuCardsTitle;
      FdTextView accountMenuCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuCardsTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuContact;
      ConstraintLayout accountMenuContact = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuContact == null) {
        break missingId;
      }

      id = R.id.accountMenuContactLogo;
      FdImageView accountMenuContactLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuContactLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuContactSubtitle;
      FdTextView accountMenuContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuContactSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuContactTitle;
      FdTextView accountMenuContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuContactTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuGenius;
      ConstraintLayout accountMenuGenius = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuGenius == null) {
        break missingId;
      }

      id = R.id.accountMenuGeniusLogo;
      FdImageView accountMenuGeniusLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuGeniusLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuGeniusSubtitle;
      FdTextView accountMenuGeniusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuGeniusSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuGeniusTitle;
      FdTextView accountMenuGeniusTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuGeniusTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuGiftCards;
      ConstraintLayout accountMenuGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuGiftCards == null) {
        break missingId;
      }

      id = R.id.accountMenuGiftCardsLogo;
      FdImageView accountMenuGiftCardsLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuGiftCardsLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuGiftCardsSubtitle;
      FdTextView accountMenuGiftCardsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuGiftCardsSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuGiftCardsTitle;
      FdTextView accountMenuGiftCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuGiftCardsTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuLegalInfo;
      ConstraintLayout accountMenuLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLegalInfo == null) {
        break missingId;
      }

      id = R.id.accountMenuLegalInfoLogo;
      FdImageView accountMenuLegalInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLegalInfoLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuLegalInfoSubtitle;
      FdTextView accountMenuLegalInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLegalInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuLegalInfoTitle;
      FdTextView accountMenuLegalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLegalInfoTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuLogo;
      FdImageView accountMenuLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuLogoGenius;
      FdImageView accountMenuLogoGenius = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLogoGenius == null) {
        break missingId;
      }

      id = R.id.accountMenuLogout;
      FdTextView accountMenuLogout = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLogout == null) {
        break missingId;
      }

      id = R.id.accountMenuNsv;
      // Later lookups do not start from this scroll view; every one searches from rootView, so the
      // order of lookups says nothing about where a view sits in the tree.
      NestedScrollView accountMenuNsv = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuNsv == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefits;
      ConstraintLayout accountMenuOnboardingBenefits = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefits == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefits1;
      FdTextView accountMenuOnboardingBenefits1 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefits1 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefits2;
      FdTextView accountMenuOnboardingBenefits2 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefits2 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefits3;
      FdTextView accountMenuOnboardingBenefits3 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefits3 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefits4;
      FdTextView accountMenuOnboardingBenefits4 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefits4 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefits5;
      FdTextView accountMenuOnboardingBenefits5 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefits5 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefitsBullet1;
      FdImageView accountMenuOnboardingBenefitsBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefitsBullet1 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefitsBullet2;
      FdImageView accountMenuOnboardingBenefitsBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefitsBullet2 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefitsBullet3;
      FdImageView accountMenuOnboardingBenefitsBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefitsBullet3 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefitsBullet4;
      FdImageView accountMenuOnboardingBenefitsBullet4 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefitsBullet4 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefitsBullet5;
      FdImageView accountMenuOnboardingBenefitsBullet5 = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefitsBullet5 == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingBenefitsTitle;
      FdTextView accountMenuOnboardingBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingCarouselPageIndicator;
      // The indicator's class comes from a separate package. If the layout declares another class
      // under this id, the cast to the declared type throws ClassCastException rather than taking
      // the missing-id path.
      FdScrollingPagerIndicator accountMenuOnboardingCarouselPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingCarouselPageIndicator == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingCarouselPageIndicatorContainer;
      FrameLayout accountMenuOnboardingCarouselPageIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingCarouselPageIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.accountMenuOnboardingCarouselRv;
      AutoScrollableRecyclerView accountMenuOnboardingCarouselRv = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOnboardingCarouselRv == null) {
        break missingId;
      }

      id = R.id.accountMenuOrders;
      ConstraintLayout accountMenuOrders = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOrders == null) {
        break missingId;
      }

      id = R.id.accountMenuOrdersLogo;
      FdImageView accountMenuOrdersLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOrdersLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuOrdersSubtitle;
      FdTextView accountMenuOrdersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOrdersSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuOrdersTitle;
      FdTextView accountMenuOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuOrdersTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuPrivacyAndSecurityLogo;
      FdImageView accountMenuPrivacyAndSecurityLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuPrivacyAndSecurityLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuPrivacyAndSecuritySubtitle;
      FdTextView accountMenuPrivacyAndSecuritySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuPrivacyAndSecuritySubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuPrivacyAndSecurityTitle;
      FdTextView accountMenuPrivacyAndSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuPrivacyAndSecurityTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuPrivacySecurity;
      ConstraintLayout accountMenuPrivacySecurity = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuPrivacySecurity == null) {
        break missingId;
      }

      id = R.id.accountMenuProfile;
      ConstraintLayout accountMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuProfile == null) {
        break missingId;
      }

      id = R.id.accountMenuProfileFilter;
      ConstraintLayout accountMenuProfileFilter = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuProfileFilter == null) {
        break missingId;
      }

      id = R.id.accountMenuProfileFilterLogo;
      FdImageView accountMenuProfileFilterLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuProfileFilterLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuProfileFilterSubtitle;
      FdTextView accountMenuProfileFilterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuProfileFilterSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuProfileFilterTitle;
      FdTextView accountMenuProfileFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuProfileFilterTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuProfileLogo;
      FdImageView accountMenuProfileLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuProfileLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuProfileSubtitle;
      FdTextView accountMenuProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuProfileTitle;
      FdTextView accountMenuProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuProfileTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuRecall;
      ConstraintLayout accountMenuRecall = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuRecall == null) {
        break missingId;
      }

      id = R.id.accountMenuRecallLogo;
      FdImageView accountMenuRecallLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuRecallLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuRecallSubtitle;
      FdTextView accountMenuRecallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuRecallSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuRecallTitle;
      FdTextView accountMenuRecallTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuRecallTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuReturns;
      ConstraintLayout accountMenuReturns = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuReturns == null) {
        break missingId;
      }

      id = R.id.accountMenuReturnsLogo;
      FdImageView accountMenuReturnsLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuReturnsLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuReturnsSubtitle;
      FdTextView accountMenuReturnsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuReturnsSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuReturnsTitle;
      FdTextView accountMenuReturnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuReturnsTitle == null) {
        break missingId;
      }

      // There is no lookup for the root container, because findChildViewById never returns the
      // root itself, so bind casts rootView and uses it for this field. The cast runs in its
      // name-order slot, so a root that is a ViewGroup but not a ConstraintLayout passes the
      // earlier lookups and then throws ClassCastException here, before the SendMessage lookups.
      ConstraintLayout accountMenuRootContainer = (ConstraintLayout) rootView;

      id = R.id.accountMenuSendMessage;
      ConstraintLayout accountMenuSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSendMessage == null) {
        break missingId;
      }

      id = R.id.accountMenuSendMessageLogo;
      FdImageView accountMenuSendMessageLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSendMessageLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuSendMessageTitle;
      FdTextView accountMenuSendMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSendMessageTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuSendUsSubtitle;
      FdTextView accountMenuSendUsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSendUsSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuSettings;
      ConstraintLayout accountMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSettings == null) {
        break missingId;
      }

      id = R.id.accountMenuSettingsLogo;
      FdImageView accountMenuSettingsLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSettingsLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuSettingsSubtitle;
      FdTextView accountMenuSettingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSettingsSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuSettingsTitle;
      FdTextView accountMenuSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSettingsTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuSvContainer;
      ConstraintLayout accountMenuSvContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuSvContainer == null) {
        break missingId;
      }

      id = R.id.accountMenuTc;
      ConstraintLayout accountMenuTc = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuTc == null) {
        break missingId;
      }

      id = R.id.accountMenuTcLogo;
      FdImageView accountMenuTcLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuTcLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuTcSubtitle;
      FdTextView accountMenuTcSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuTcSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuTcTitle;
      FdTextView accountMenuTcTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuTcTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuTitle;
      FdTextView accountMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuTitleUser;
      FdTextView accountMenuTitleUser = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuTitleUser == null) {
        break missingId;
      }

      id = R.id.accountMenuTopSection;
      // A Barrier is a ConstraintHelper too, so it needs an id in the layout and is found the same
      // way. If it is missing, bind fails even though the Barrier only positions other views.
      Barrier accountMenuTopSection = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuTopSection == null) {
        break missingId;
      }

      id = R.id.accountMenuVouchers;
      ConstraintLayout accountMenuVouchers = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuVouchers == null) {
        break missingId;
      }

      id = R.id.accountMenuVouchersLogo;
      FdImageView accountMenuVouchersLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuVouchersLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuVouchersSubtitle;
      FdTextView accountMenuVouchersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuVouchersSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuVouchersTitle;
      FdTextView accountMenuVouchersTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuVouchersTitle == null) {
        break missingId;
      }

      id = R.id.accountMenuWallet;
      ConstraintLayout accountMenuWallet = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuWallet == null) {
        break missingId;
      }

      id = R.id.accountMenuWalletLogo;
      FdImageView accountMenuWalletLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuWalletLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuWalletSubtitle;
      FdTextView accountMenuWalletSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuWalletSubtitle == null) {
        break missingId;
      }

      id = R.id.accountMenuWalletTitle;
      FdTextView accountMenuWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuWalletTitle == null) {
        break missingId;
      }

      // Last lookup in the chain. Only when it succeeds has every required id been found, and
      // control can reach the constructor call.
      id = R.id.authBottomBarrier;
      Barrier authBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (authBottomBarrier == null) {
        break missingId;
      }

      // rootView is passed twice: once cast as the private root and again, through
      // accountMenuRootContainer, as the same object. The argument order must match the
      // constructor's parameters one for one. The compiler catches only mismatches between
      // different types, not swaps between two FdTextView or two ConstraintLayout arguments.
      return new FragmentAccountMenuBinding((ConstraintLayout) rootView, accountMenuAddresses,
          accountMenuAddressesLogo, accountMenuAddressesSubtitle, accountMenuAddressesTitle,
          accountMenuAuthButton, accountMenuAuthButtonSticky, accountMenuAuthButtonStickyCl,
          accountMenuAuthContainer, accountMenuAuthContainerDivider, accountMenuAuthEmagButton,
          accountMenuAuthEmagButtonCl, accountMenuAuthEmagButtonSticky,
          accountMenuAuthEmagButtonStickyCl, accountMenuAuthExistingAccountButton,
          accountMenuAuthExistingAccountButtonSticky, accountMenuAuthOnboardingGroup,
          accountMenuCards, accountMenuCardsLogo, accountMenuCardsSubtitle, accountMenuCardsTitle,
          accountMenuContact, accountMenuContactLogo, accountMenuContactSubtitle,
          accountMenuContactTitle, accountMenuGenius, accountMenuGeniusLogo,
          accountMenuGeniusSubtitle, accountMenuGeniusTitle, accountMenuGiftCards,
          accountMenuGiftCardsLogo, accountMenuGiftCardsSubtitle, accountMenuGiftCardsTitle,
          accountMenuLegalInfo, accountMenuLegalInfoLogo, accountMenuLegalInfoSubtitle,
          accountMenuLegalInfoTitle, accountMenuLogo, accountMenuLogoGenius, accountMenuLogout,
          accountMenuNsv, accountMenuOnboardingBenefits, accountMenuOnboardingBenefits1,
          accountMenuOnboardingBenefits2, accountMenuOnboardingBenefits3,
          accountMenuOnboardingBenefits4, accountMenuOnboardingBenefits5,
          accountMenuOnboardingBenefitsBullet1, accountMenuOnboardingBenefitsBullet2,
          accountMenuOnboardingBenefitsBullet3, accountMenuOnboardingBenefitsBullet4,
          accountMenuOnboardingBenefitsBullet5, accountMenuOnboardingBenefitsTitle,
          accountMenuOnboardingCarouselPageIndicator,
          accountMenuOnboardingCarouselPageIndicatorContainer, accountMenuOnboardingCarouselRv,
          accountMenuOrders, accountMenuOrdersLogo, accountMenuOrdersSubtitle,
          accountMenuOrdersTitle, accountMenuPrivacyAndSecurityLogo,
          accountMenuPrivacyAndSecuritySubtitle, accountMenuPrivacyAndSecurityTitle,
          accountMenuPrivacySecurity, accountMenuProfile, accountMenuProfileFilter,
          accountMenuProfileFilterLogo, accountMenuProfileFilterSubtitle,
          accountMenuProfileFilterTitle, accountMenuProfileLogo, accountMenuProfileSubtitle,
          accountMenuProfileTitle, accountMenuRecall, accountMenuRecallLogo,
          accountMenuRecallSubtitle, accountMenuRecallTitle, accountMenuReturns,
          accountMenuReturnsLogo, accountMenuReturnsSubtitle, accountMenuReturnsTitle,
          accountMenuRootContainer, accountMenuSendMessage, accountMenuSendMessageLogo,
          accountMenuSendMessageTitle, accountMenuSendUsSubtitle, accountMenuSettings,
          accountMenuSettingsLogo, accountMenuSettingsSubtitle, accountMenuSettingsTitle,
          accountMenuSvContainer, accountMenuTc, accountMenuTcLogo, accountMenuTcSubtitle,
          accountMenuTcTitle, accountMenuTitle, accountMenuTitleUser, accountMenuTopSection,
          accountMenuVouchers, accountMenuVouchersLogo, accountMenuVouchersSubtitle,
          accountMenuVouchersTitle, accountMenuWallet, accountMenuWalletLogo,
          accountMenuWalletSubtitle, accountMenuWalletTitle, authBottomBarrier);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the layout id instead of an opaque number. For
    // a missing scroll view, it ends in id/accountMenuNsv.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so bind and both inflate overloads never hand back a partial
    // binding, and a caller that must survive a missing view has to catch it. concat joins the
    // fixed prefix and the resource name into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
