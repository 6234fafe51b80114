/*
 * Builds a fixed set of named text styles when an instance is constructed. Each style comes from
 * the shared TextStyleDefaults.base spec through TextStyleSpec.copyWith, with five values read
 * from TypographyTokens: size, weight, family, tracking and line height. Every field is final and
 * assigned in the constructor, so an instance is complete once constructed and its styles cannot
 * be replaced later. Tokens are read at construction time, so an instance reflects whatever
 * TypographyTokens holds at that moment. The last two copyWith arguments, null and the same
 * integer, are identical in every call.
 */
package unnamed;

/**
 * Fifteen public styles, grouped into display, headline, title, body and label tiers plus caption,
 * overline and legal. Callers read the fields directly; there are no accessors or setters.
 */
public final class TypographyScale {
    /**
     * Display, headline and title each have only a Large and a Medium size. Body and label each
     * add a Small.
     */
    public final TextStyleSpec displayLarge;
    public final TextStyleSpec displayMedium;
    /**
     * Headline styles take their own token set, so how they compare with display or title sizes
     * depends only on TypographyTokens.
     */
    public final TextStyleSpec headlineLarge;
    public final TextStyleSpec headlineMedium;
    public final TextStyleSpec titleLarge;
    public final TextStyleSpec titleMedium;
    /**
     * The three body sizes are independent token sets. Nothing here derives Small from Medium or
     * Medium from Large.
     */
    public final TextStyleSpec bodyLarge;
    public final TextStyleSpec bodyMedium;
    public final TextStyleSpec bodySmall;
    /**
     * The label tier mirrors the body tier's three sizes, again with its own tokens for each.
     */
    public final TextStyleSpec labelLarge;
    public final TextStyleSpec labelMedium;
    public final TextStyleSpec labelSmall;
    /**
     * Caption, overline and legal fall outside the tier naming but are built in exactly the same
     * way as the tier styles.
     */
    public final TextStyleSpec caption;
    public final TextStyleSpec overline;
    public final TextStyleSpec legal;

    /**
     * Every field is set here and nowhere else. Adding a style means adding a final field and a
     * matching copyWith call. If the call is left out, the class will not compile, because a final
     * field would stay unassigned.
     */
    public TypographyScale() {
        // All calls start from this one base spec, so a change to TextStyleDefaults.base reaches
        // every style built in this constructor.
        TextStyleSpec base = TextStyleDefaults.base;
        // The argument order is always size, weight, family, tracking, line height. Keep it the
        // same on every line: if two token fields share a type, swapping them would still compile
        // and only show up as a wrongly styled text.
        this.displayLarge = TextStyleSpec.copyWith(base, TypographyTokens.displayLargeSize, TypographyTokens.displayLargeWeight, TypographyTokens.displayLargeFamily, TypographyTokens.displayLargeTracking, TypographyTokens.displayLargeLineHeight, null, 16645977);
        this.displayMedium = TextStyleSpec.copyWith(base, TypographyTokens.displayMediumSize, TypographyTokens.displayMediumWeight, TypographyTokens.displayMediumFamily, TypographyTokens.displayMediumTracking, TypographyTokens.displayMediumLineHeight, null, 16645977);
        this.headlineLarge = TextStyleSpec.copyWith(base, TypographyTokens.headlineLargeSize, TypographyTokens.headlineLargeWeight, TypographyTokens.headlineLargeFamily, TypographyTokens.headlineLargeTracking, TypographyTokens.headlineLargeLineHeight, null, 16645977);
        this.headlineMedium = TextStyleSpec.copyWith(base, TypographyTokens.headlineMediumSize, TypographyTokens.headlineMediumWeight, TypographyTokens.headlineMediumFamily, TypographyTokens.headlineMediumTracking, TypographyTokens.headlineMediumLineHeight, null, 16645977);
        this.titleLarge = TextStyleSpec.copyWith(base, TypographyTokens.titleLargeSize, TypographyTokens.titleLargeWeight, TypographyTokens.titleLargeFamily, TypographyTokens.titleLargeTracking, TypographyTokens.titleLargeLineHeight, null, 16645977);
        this.titleMedium = TextStyleSpec.copyWith(base, TypographyTokens.titleMediumSize, TypographyTokens.titleMediumWeight, TypographyTokens.titleMediumFamily, TypographyTokens.titleMediumTracking, TypographyTokens.titleMediumLineHeight, null, 16645977);
        // Body styles follow the title tier in the same call shape. Only the token prefix changes
        // from line to line.
        this.bodyLarge = TextStyleSpec.copyWith(base, TypographyTokens.bodyLargeSize, TypographyTokens.bodyLargeWeight, TypographyTokens.bodyLargeFamily, TypographyTokens.bodyLargeTracking, TypographyTokens.bodyLargeLineHeight, null, 16645977);
        this.bodyMedium = TextStyleSpec.copyWith(base, TypographyTokens.bodyMediumSize, TypographyTokens.bodyMediumWeight, TypographyTokens.bodyMediumFamily, TypographyTokens.bodyMediumTracking, TypographyTokens.bodyMediumLineHeight, null, 16645977);
        this.bodySmall = TextStyleSpec.copyWith(base, TypographyTokens.bodySmallSize, TypographyTokens.bodySmallWeight, TypographyTokens.bodySmallFamily, TypographyTokens.bodySmallTracking, TypographyTokens.bodySmallLineHeight, null, 16645977);
        this.labelLarge = TextStyleSpec.copyWith(base, TypographyTokens.labelLargeSize, TypographyTokens.labelLargeWeight, TypographyTokens.labelLargeFamily, TypographyTokens.labelLargeTracking, TypographyTokens.labelLargeLineHeight, null, 16645977);
        this.labelMedium = TextStyleSpec.copyWith(base, TypographyTokens.labelMediumSize, TypographyTokens.labelMediumWeight, TypographyTokens.labelMediumFamily, TypographyTokens.labelMediumTracking, TypographyTokens.labelMediumLineHeight, null, 16645977);
        this.labelSmall = TextStyleSpec.copyWith(base, TypographyTokens.labelSmallSize, TypographyTokens.labelSmallWeight, TypographyTokens.labelSmallFamily, TypographyTokens.labelSmallTracking, TypographyTokens.labelSmallLineHeight, null, 16645977);
        // Caption uses the same base and trailing arguments as every tier style above, so it
        // differs from them only through its five tokens.
        this.caption = TextStyleSpec.copyWith(base, TypographyTokens.captionSize, TypographyTokens.captionWeight, TypographyTokens.captionFamily, TypographyTokens.captionTracking, TypographyTokens.captionLineHeight, null, 16645977);
        this.overline = TextStyleSpec.copyWith(base, TypographyTokens.overlineSize, TypographyTokens.overlineWeight, TypographyTokens.overlineFamily, TypographyTokens.overlineTracking, TypographyTokens.overlineLineHeight, null, 16645977);
        this.legal = TextStyleSpec.copyWith(base, TypographyTokens.legalSize, TypographyTokens.legalWeight, TypographyTokens.legalFamily, TypographyTokens.legalTracking, TypographyTokens.legalLineHeight, null, 16645977);
        // The remaining styles are built but not kept.
        TextStyleSpec.copyWith(base, TypographyTokens.sectionTitleSize, TypographyTokens.sectionTitleWeight, TypographyTokens.sectionTitleFamily, TypographyTokens.sectionTitleTracking, TypographyTokens.sectionTitleLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.cardTitleSize, TypographyTokens.cardTitleWeight, TypographyTokens.cardTitleFamily, TypographyTokens.cardTitleTracking, TypographyTokens.cardTitleLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.heroValueSize, TypographyTokens.heroValueWeight, TypographyTokens.heroValueFamily, TypographyTokens.heroValueTracking, TypographyTokens.heroValueLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.progressValueSize, TypographyTokens.progressValueWeight, TypographyTokens.progressValueFamily, TypographyTokens.progressValueTracking, TypographyTokens.progressValueLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.chartTickSize, TypographyTokens.chartTickWeight, TypographyTokens.chartTickFamily, TypographyTokens.chartTickTracking, TypographyTokens.chartTickLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.buttonLabelSize, TypographyTokens.buttonLabelWeight, TypographyTokens.buttonLabelFamily, TypographyTokens.buttonLabelTracking, TypographyTokens.buttonLabelLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.buttonLabelSmallSize, TypographyTokens.buttonLabelSmallWeight, TypographyTokens.buttonLabelSmallFamily, TypographyTokens.buttonLabelSmallTracking, TypographyTokens.buttonLabelSmallLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.pillLabelSize, TypographyTokens.pillLabelWeight, TypographyTokens.pillLabelFamily, TypographyTokens.pillLabelTracking, TypographyTokens.pillLabelLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.pillLabelSmallSize, TypographyTokens.pillLabelSmallWeight, TypographyTokens.pillLabelSmallFamily, TypographyTokens.pillLabelSmallTracking, TypographyTokens.pillLabelSmallLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.inputLabelSize, TypographyTokens.inputLabelWeight, TypographyTokens.inputLabelFamily, TypographyTokens.inputLabelTracking, TypographyTokens.inputLabelLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.inputTextSize, TypographyTokens.inputTextWeight, TypographyTokens.inputTextFamily, TypographyTokens.inputTextTracking, TypographyTokens.inputTextLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.linkTextSize, TypographyTokens.linkTextWeight, TypographyTokens.linkTextFamily, TypographyTokens.linkTextTracking, TypographyTokens.linkTextLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.codeBlockSize, TypographyTokens.codeBlockWeight, TypographyTokens.codeBlockFamily, TypographyTokens.codeBlockTracking, TypographyTokens.codeBlockLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.footnoteSize, TypographyTokens.footnoteWeight, TypographyTokens.footnoteFamily, TypographyTokens.footnoteTracking, TypographyTokens.footnoteLineHeight, null, 16645977);
        TextStyleSpec.copyWith(base, TypographyTokens.badgeSize, TypographyTokens.badgeWeight, TypographyTokens.badgeFamily, TypographyTokens.badgeTracking, TypographyTokens.badgeLineHeight, null, 16645977);
    }
}
