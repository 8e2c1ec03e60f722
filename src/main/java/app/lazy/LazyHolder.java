/*
 * Builds 587 public final LazyRef fields, lazy0 through lazy586, each holding what
 * BillingUtils.lazy returns for a new factory that is given this holder and an int index.
 * FirstFactory through TwentiethFactory, except NineteenthFactory, each receive every index from 0
 * to 29 exactly once; NineteenthFactory receives 0 to 11 and TwentyFirstFactory 0 to 8, so each
 * construction makes 591 calls. Field initializers set lazy0 to lazy187, then the constructor body
 * sets lazy188 to lazy586 and makes four calls whose results reach no field. Field number equals
 * index only for FirstFactory; elsewhere the indices are scattered, so a factory and index pair
 * has to be looked up rather than computed.
 */
package app.lazy;

import billing.BillingUtils;
import coroutines2.LazyRef;

/* Holds lazily created values; each one is built by an indexed factory on first access. */
public final class LazyHolder {
    /**
     * FirstFactory is the one case where the field number equals the index: lazyN holds
     * FirstFactory index N for N from 0 to 29, so lazy17 pairs with index 17. This initializer is
     * the first of all 591 calls and runs right after the implicit Object constructor. When this
     * factory receives the holder, every lazyN field, lazy0 included, is still null, and anything
     * that reads those fields through the holder before construction ends sees null for each field
     * not yet assigned.
     */
    public final LazyRef lazy0 = BillingUtils.lazy(new FirstFactory(this, 0));
    public final LazyRef lazy1 = BillingUtils.lazy(new FirstFactory(this, 1));
    public final LazyRef lazy2 = BillingUtils.lazy(new FirstFactory(this, 2));
    public final LazyRef lazy3 = BillingUtils.lazy(new FirstFactory(this, 3));
    public final LazyRef lazy4 = BillingUtils.lazy(new FirstFactory(this, 4));
    public final LazyRef lazy5 = BillingUtils.lazy(new FirstFactory(this, 5));
    public final LazyRef lazy6 = BillingUtils.lazy(new FirstFactory(this, 6));
    public final LazyRef lazy7 = BillingUtils.lazy(new FirstFactory(this, 7));
    public final LazyRef lazy8 = BillingUtils.lazy(new FirstFactory(this, 8));
    public final LazyRef lazy9 = BillingUtils.lazy(new FirstFactory(this, 9));
    public final LazyRef lazy10 = BillingUtils.lazy(new FirstFactory(this, 10));
    public final LazyRef lazy11 = BillingUtils.lazy(new FirstFactory(this, 11));
    public final LazyRef lazy12 = BillingUtils.lazy(new FirstFactory(this, 12));
    public final LazyRef lazy13 = BillingUtils.lazy(new FirstFactory(this, 13));
    public final LazyRef lazy14 = BillingUtils.lazy(new FirstFactory(this, 14));
    public final LazyRef lazy15 = BillingUtils.lazy(new FirstFactory(this, 15));
    public final LazyRef lazy16 = BillingUtils.lazy(new FirstFactory(this, 16));
    public final LazyRef lazy17 = BillingUtils.lazy(new FirstFactory(this, 17));
    public final LazyRef lazy18 = BillingUtils.lazy(new FirstFactory(this, 18));
    public final LazyRef lazy19 = BillingUtils.lazy(new FirstFactory(this, 19));
    public final LazyRef lazy20 = BillingUtils.lazy(new FirstFactory(this, 20));
    public final LazyRef lazy21 = BillingUtils.lazy(new FirstFactory(this, 21));
    public final LazyRef lazy22 = BillingUtils.lazy(new FirstFactory(this, 22));
    public final LazyRef lazy23 = BillingUtils.lazy(new FirstFactory(this, 23));
    public final LazyRef lazy24 = BillingUtils.lazy(new FirstFactory(this, 24));
    public final LazyRef lazy25 = BillingUtils.lazy(new FirstFactory(this, 25));
    public final LazyRef lazy26 = BillingUtils.lazy(new FirstFactory(this, 26));
    public final LazyRef lazy27 = BillingUtils.lazy(new FirstFactory(this, 27));
    public final LazyRef lazy28 = BillingUtils.lazy(new FirstFactory(this, 28));
    /**
     * lazy29 closes the FirstFactory run with index 29, the highest index any factory receives in
     * this class; no call in the class passes a negative index or one above 29.
     */
    public final LazyRef lazy29 = BillingUtils.lazy(new FirstFactory(this, 29));
    /**
     * SecondFactory indices 0 to 5 go to lazy30 to lazy35. Its other indices arrive in runs that
     * interleave with other factories: 6 to 8 in lazy39 to lazy41, 9 to 11 in lazy45 to lazy47, 12
     * to 14 in lazy51 to lazy53, 15 to 23 in lazy66 to lazy74, 24 to 26 in lazy81 to lazy83 and 27
     * to 29 in lazy90 to lazy92. Example: index 20 sits at lazy66 plus (20 minus 15), which is
     * lazy71.
     */
    public final LazyRef lazy30 = BillingUtils.lazy(new SecondFactory(this, 0));
    public final LazyRef lazy31 = BillingUtils.lazy(new SecondFactory(this, 1));
    public final LazyRef lazy32 = BillingUtils.lazy(new SecondFactory(this, 2));
    public final LazyRef lazy33 = BillingUtils.lazy(new SecondFactory(this, 3));
    public final LazyRef lazy34 = BillingUtils.lazy(new SecondFactory(this, 4));
    public final LazyRef lazy35 = BillingUtils.lazy(new SecondFactory(this, 5));
    /**
     * ThirdFactory starts at index 0 in lazy36 and alternates with SecondFactory in runs of three:
     * 0 to 2 here, 3 to 5 at lazy42 and 6 to 8 at lazy48. Its later indices do not rise with the
     * field numbers: 9 to 20 fill lazy54 to lazy65, 27 to 29 come next at lazy75 to lazy77, and 21
     * to 26 appear only at lazy114 to lazy119.
     */
    public final LazyRef lazy36 = BillingUtils.lazy(new ThirdFactory(this, 0));
    public final LazyRef lazy37 = BillingUtils.lazy(new ThirdFactory(this, 1));
    public final LazyRef lazy38 = BillingUtils.lazy(new ThirdFactory(this, 2));
    /**
     * SecondFactory resumes at index 6 because lazy30 to lazy35 already took 0 to 5 and lazy36 to
     * lazy38 belong to ThirdFactory; this run of three matches the ThirdFactory runs of three on
     * either side of it.
     */
    public final LazyRef lazy39 = BillingUtils.lazy(new SecondFactory(this, 6));
    public final LazyRef lazy40 = BillingUtils.lazy(new SecondFactory(this, 7));
    public final LazyRef lazy41 = BillingUtils.lazy(new SecondFactory(this, 8));
    public final LazyRef lazy42 = BillingUtils.lazy(new ThirdFactory(this, 3));
    public final LazyRef lazy43 = BillingUtils.lazy(new ThirdFactory(this, 4));
    public final LazyRef lazy44 = BillingUtils.lazy(new ThirdFactory(this, 5));
    /**
     * Index 9 of SecondFactory lands on lazy45, six fields after index 6 at lazy39, because each
     * SecondFactory run of three is followed by a ThirdFactory run of three up to lazy53.
     */
    public final LazyRef lazy45 = BillingUtils.lazy(new SecondFactory(this, 9));
    public final LazyRef lazy46 = BillingUtils.lazy(new SecondFactory(this, 10));
    public final LazyRef lazy47 = BillingUtils.lazy(new SecondFactory(this, 11));
    public final LazyRef lazy48 = BillingUtils.lazy(new ThirdFactory(this, 6));
    public final LazyRef lazy49 = BillingUtils.lazy(new ThirdFactory(this, 7));
    public final LazyRef lazy50 = BillingUtils.lazy(new ThirdFactory(this, 8));
    public final LazyRef lazy51 = BillingUtils.lazy(new SecondFactory(this, 12));
    public final LazyRef lazy52 = BillingUtils.lazy(new SecondFactory(this, 13));
    public final LazyRef lazy53 = BillingUtils.lazy(new SecondFactory(this, 14));
    /**
     * From lazy54 onward ThirdFactory stops alternating and takes twelve consecutive fields,
     * indices 9 to 20, so lazy54 plus k holds index 9 plus k for k from 0 to 11; for example
     * lazy60 holds index 15.
     */
    public final LazyRef lazy54 = BillingUtils.lazy(new ThirdFactory(this, 9));
    public final LazyRef lazy55 = BillingUtils.lazy(new ThirdFactory(this, 10));
    public final LazyRef lazy56 = BillingUtils.lazy(new ThirdFactory(this, 11));
    public final LazyRef lazy57 = BillingUtils.lazy(new ThirdFactory(this, 12));
    public final LazyRef lazy58 = BillingUtils.lazy(new ThirdFactory(this, 13));
    public final LazyRef lazy59 = BillingUtils.lazy(new ThirdFactory(this, 14));
    public final LazyRef lazy60 = BillingUtils.lazy(new ThirdFactory(this, 15));
    public final LazyRef lazy61 = BillingUtils.lazy(new ThirdFactory(this, 16));
    public final LazyRef lazy62 = BillingUtils.lazy(new ThirdFactory(this, 17));
    public final LazyRef lazy63 = BillingUtils.lazy(new ThirdFactory(this, 18));
    public final LazyRef lazy64 = BillingUtils.lazy(new ThirdFactory(this, 19));
    public final LazyRef lazy65 = BillingUtils.lazy(new ThirdFactory(this, 20));
    /**
     * SecondFactory continues at index 15 in a run of nine, with lazy66 to lazy74 holding 15 to
     * 23. Indices 12 to 14 were already placed at lazy51 to lazy53, so no SecondFactory index
     * repeats.
     */
    public final LazyRef lazy66 = BillingUtils.lazy(new SecondFactory(this, 15));
    public final LazyRef lazy67 = BillingUtils.lazy(new SecondFactory(this, 16));
    public final LazyRef lazy68 = BillingUtils.lazy(new SecondFactory(this, 17));
    public final LazyRef lazy69 = BillingUtils.lazy(new SecondFactory(this, 18));
    public final LazyRef lazy70 = BillingUtils.lazy(new SecondFactory(this, 19));
    public final LazyRef lazy71 = BillingUtils.lazy(new SecondFactory(this, 20));
    public final LazyRef lazy72 = BillingUtils.lazy(new SecondFactory(this, 21));
    public final LazyRef lazy73 = BillingUtils.lazy(new SecondFactory(this, 22));
    public final LazyRef lazy74 = BillingUtils.lazy(new SecondFactory(this, 23));
    /**
     * ThirdFactory jumps from index 20 to 27 here, and indices 21 to 26 wait until lazy114 to
     * lazy119. Code that walks this factory's fields in field order therefore meets 27, 28 and 29
     * before 21.
     */
    public final LazyRef lazy75 = BillingUtils.lazy(new ThirdFactory(this, 27));
    public final LazyRef lazy76 = BillingUtils.lazy(new ThirdFactory(this, 28));
    public final LazyRef lazy77 = BillingUtils.lazy(new ThirdFactory(this, 29));
    /**
     * FourthFactory begins at lazy78 with indices 0 to 2, followed by 3 to 8 at lazy84 to lazy89,
     * 9 to 14 at lazy93 to lazy98, 15 to 20 at lazy105 to lazy110 and 21 to 29 at lazy120 to
     * lazy128. All of these ascend, so its indices follow field order even though runs of other
     * factories sit between them.
     */
    public final LazyRef lazy78 = BillingUtils.lazy(new FourthFactory(this, 0));
    public final LazyRef lazy79 = BillingUtils.lazy(new FourthFactory(this, 1));
    public final LazyRef lazy80 = BillingUtils.lazy(new FourthFactory(this, 2));
    /**
     * SecondFactory indices 24 to 26 fill lazy81 to lazy83, and 27 to 29 follow at lazy90 to
     * lazy92. That completes all thirty SecondFactory indices before any FifthFactory field is
     * created.
     */
    public final LazyRef lazy81 = BillingUtils.lazy(new SecondFactory(this, 24));
    public final LazyRef lazy82 = BillingUtils.lazy(new SecondFactory(this, 25));
    public final LazyRef lazy83 = BillingUtils.lazy(new SecondFactory(this, 26));
    public final LazyRef lazy84 = BillingUtils.lazy(new FourthFactory(this, 3));
    public final LazyRef lazy85 = BillingUtils.lazy(new FourthFactory(this, 4));
    public final LazyRef lazy86 = BillingUtils.lazy(new FourthFactory(this, 5));
    public final LazyRef lazy87 = BillingUtils.lazy(new FourthFactory(this, 6));
    public final LazyRef lazy88 = BillingUtils.lazy(new FourthFactory(this, 7));
    public final LazyRef lazy89 = BillingUtils.lazy(new FourthFactory(this, 8));
    /**
     * lazy92 holds SecondFactory index 29, its last, so every SecondFactory index from 0 to 29 now
     * has exactly one field somewhere between lazy30 and lazy92.
     */
    public final LazyRef lazy90 = BillingUtils.lazy(new SecondFactory(this, 27));
    public final LazyRef lazy91 = BillingUtils.lazy(new SecondFactory(this, 28));
    public final LazyRef lazy92 = BillingUtils.lazy(new SecondFactory(this, 29));
    public final LazyRef lazy93 = BillingUtils.lazy(new FourthFactory(this, 9));
    public final LazyRef lazy94 = BillingUtils.lazy(new FourthFactory(this, 10));
    public final LazyRef lazy95 = BillingUtils.lazy(new FourthFactory(this, 11));
    public final LazyRef lazy96 = BillingUtils.lazy(new FourthFactory(this, 12));
    public final LazyRef lazy97 = BillingUtils.lazy(new FourthFactory(this, 13));
    public final LazyRef lazy98 = BillingUtils.lazy(new FourthFactory(this, 14));
    /**
     * FifthFactory is the first factory whose fields span both the field initializers and the
     * constructor body. Indices 0 to 23 are placed by initializers: 0 to 5 at lazy99 to lazy104,
     * then runs of three at lazy111, lazy132, lazy138, lazy144, lazy174 and lazy180. Indices 24 to
     * 29 are assigned in the constructor at lazy194 to lazy196 and lazy206 to lazy208, so those
     * six are created after every initializer-based field, all SixthFactory fields included.
     */
    public final LazyRef lazy99 = BillingUtils.lazy(new FifthFactory(this, 0));
    public final LazyRef lazy100 = BillingUtils.lazy(new FifthFactory(this, 1));
    public final LazyRef lazy101 = BillingUtils.lazy(new FifthFactory(this, 2));
    public final LazyRef lazy102 = BillingUtils.lazy(new FifthFactory(this, 3));
    public final LazyRef lazy103 = BillingUtils.lazy(new FifthFactory(this, 4));
    public final LazyRef lazy104 = BillingUtils.lazy(new FifthFactory(this, 5));
    /**
     * FourthFactory indices 15 to 20 follow FifthFactory's first run of six, so lazy105 holds
     * FourthFactory index 15 and lazy99 to lazy104 separate it from index 14 at lazy98.
     */
    public final LazyRef lazy105 = BillingUtils.lazy(new FourthFactory(this, 15));
    public final LazyRef lazy106 = BillingUtils.lazy(new FourthFactory(this, 16));
    public final LazyRef lazy107 = BillingUtils.lazy(new FourthFactory(this, 17));
    public final LazyRef lazy108 = BillingUtils.lazy(new FourthFactory(this, 18));
    public final LazyRef lazy109 = BillingUtils.lazy(new FourthFactory(this, 19));
    public final LazyRef lazy110 = BillingUtils.lazy(new FourthFactory(this, 20));
    public final LazyRef lazy111 = BillingUtils.lazy(new FifthFactory(this, 6));
    public final LazyRef lazy112 = BillingUtils.lazy(new FifthFactory(this, 7));
    public final LazyRef lazy113 = BillingUtils.lazy(new FifthFactory(this, 8));
    /**
     * These six fields supply ThirdFactory indices 21 to 26, which fill the gap between lazy65
     * (index 20) and lazy75 (index 27). After lazy119, every ThirdFactory index from 0 to 29 has
     * exactly one field.
     */
    public final LazyRef lazy114 = BillingUtils.lazy(new ThirdFactory(this, 21));
    public final LazyRef lazy115 = BillingUtils.lazy(new ThirdFactory(this, 22));
    public final LazyRef lazy116 = BillingUtils.lazy(new ThirdFactory(this, 23));
    public final LazyRef lazy117 = BillingUtils.lazy(new ThirdFactory(this, 24));
    public final LazyRef lazy118 = BillingUtils.lazy(new ThirdFactory(this, 25));
    public final LazyRef lazy119 = BillingUtils.lazy(new ThirdFactory(this, 26));
    /**
     * FourthFactory ends with a run of nine, indices 21 to 29 at lazy120 to lazy128. For instance,
     * lazy124 holds index 25, since 124 minus 120 is 4 and 21 plus 4 is 25.
     */
    public final LazyRef lazy120 = BillingUtils.lazy(new FourthFactory(this, 21));
    public final LazyRef lazy121 = BillingUtils.lazy(new FourthFactory(this, 22));
    public final LazyRef lazy122 = BillingUtils.lazy(new FourthFactory(this, 23));
    public final LazyRef lazy123 = BillingUtils.lazy(new FourthFactory(this, 24));
    public final LazyRef lazy124 = BillingUtils.lazy(new FourthFactory(this, 25));
    public final LazyRef lazy125 = BillingUtils.lazy(new FourthFactory(this, 26));
    public final LazyRef lazy126 = BillingUtils.lazy(new FourthFactory(this, 27));
    public final LazyRef lazy127 = BillingUtils.lazy(new FourthFactory(this, 28));
    public final LazyRef lazy128 = BillingUtils.lazy(new FourthFactory(this, 29));
    /**
     * SixthFactory alternates with FifthFactory in runs of three: 0 to 2 at lazy129, 3 to 5 at
     * lazy135 and 6 to 8 at lazy141. It then takes indices 9 to 29 in a single block of twenty-one
     * fields, lazy147 to lazy167, so all thirty of its fields are set by field initializers.
     */
    public final LazyRef lazy129 = BillingUtils.lazy(new SixthFactory(this, 0));
    public final LazyRef lazy130 = BillingUtils.lazy(new SixthFactory(this, 1));
    public final LazyRef lazy131 = BillingUtils.lazy(new SixthFactory(this, 2));
    public final LazyRef lazy132 = BillingUtils.lazy(new FifthFactory(this, 9));
    public final LazyRef lazy133 = BillingUtils.lazy(new FifthFactory(this, 10));
    public final LazyRef lazy134 = BillingUtils.lazy(new FifthFactory(this, 11));
    public final LazyRef lazy135 = BillingUtils.lazy(new SixthFactory(this, 3));
    public final LazyRef lazy136 = BillingUtils.lazy(new SixthFactory(this, 4));
    public final LazyRef lazy137 = BillingUtils.lazy(new SixthFactory(this, 5));
    public final LazyRef lazy138 = BillingUtils.lazy(new FifthFactory(this, 12));
    public final LazyRef lazy139 = BillingUtils.lazy(new FifthFactory(this, 13));
    public final LazyRef lazy140 = BillingUtils.lazy(new FifthFactory(this, 14));
    public final LazyRef lazy141 = BillingUtils.lazy(new SixthFactory(this, 6));
    public final LazyRef lazy142 = BillingUtils.lazy(new SixthFactory(this, 7));
    public final LazyRef lazy143 = BillingUtils.lazy(new SixthFactory(this, 8));
    public final LazyRef lazy144 = BillingUtils.lazy(new FifthFactory(this, 15));
    public final LazyRef lazy145 = BillingUtils.lazy(new FifthFactory(this, 16));
    public final LazyRef lazy146 = BillingUtils.lazy(new FifthFactory(this, 17));
    /**
     * In this block lazy147 plus k holds SixthFactory index 9 plus k for k from 0 to 20, so
     * lazy160 holds index 22 and lazy167 ends the block at 29.
     */
    public final LazyRef lazy147 = BillingUtils.lazy(new SixthFactory(this, 9));
    public final LazyRef lazy148 = BillingUtils.lazy(new SixthFactory(this, 10));
    public final LazyRef lazy149 = BillingUtils.lazy(new SixthFactory(this, 11));
    public final LazyRef lazy150 = BillingUtils.lazy(new SixthFactory(this, 12));
    public final LazyRef lazy151 = BillingUtils.lazy(new SixthFactory(this, 13));
    public final LazyRef lazy152 = BillingUtils.lazy(new SixthFactory(this, 14));
    public final LazyRef lazy153 = BillingUtils.lazy(new SixthFactory(this, 15));
    public final LazyRef lazy154 = BillingUtils.lazy(new SixthFactory(this, 16));
    public final LazyRef lazy155 = BillingUtils.lazy(new SixthFactory(this, 17));
    public final LazyRef lazy156 = BillingUtils.lazy(new SixthFactory(this, 18));
    public final LazyRef lazy157 = BillingUtils.lazy(new SixthFactory(this, 19));
    public final LazyRef lazy158 = BillingUtils.lazy(new SixthFactory(this, 20));
    public final LazyRef lazy159 = BillingUtils.lazy(new SixthFactory(this, 21));
    public final LazyRef lazy160 = BillingUtils.lazy(new SixthFactory(this, 22));
    public final LazyRef lazy161 = BillingUtils.lazy(new SixthFactory(this, 23));
    public final LazyRef lazy162 = BillingUtils.lazy(new SixthFactory(this, 24));
    public final LazyRef lazy163 = BillingUtils.lazy(new SixthFactory(this, 25));
    public final LazyRef lazy164 = BillingUtils.lazy(new SixthFactory(this, 26));
    public final LazyRef lazy165 = BillingUtils.lazy(new SixthFactory(this, 27));
    public final LazyRef lazy166 = BillingUtils.lazy(new SixthFactory(this, 28));
    public final LazyRef lazy167 = BillingUtils.lazy(new SixthFactory(this, 29));
    /**
     * SeventhFactory indices 0 to 5 fill lazy168 to lazy173, 6 to 8 fill lazy177 to lazy179, and 9
     * to 13 fill lazy183 to lazy187, all in field initializers. Its remaining indices are passed
     * in the constructor, where 15 to 20 go to lazy188 to lazy193 and 21 to 29 go to lazy197 to
     * lazy205.
     */
    public final LazyRef lazy168 = BillingUtils.lazy(new SeventhFactory(this, 0));
    public final LazyRef lazy169 = BillingUtils.lazy(new SeventhFactory(this, 1));
    public final LazyRef lazy170 = BillingUtils.lazy(new SeventhFactory(this, 2));
    public final LazyRef lazy171 = BillingUtils.lazy(new SeventhFactory(this, 3));
    public final LazyRef lazy172 = BillingUtils.lazy(new SeventhFactory(this, 4));
    public final LazyRef lazy173 = BillingUtils.lazy(new SeventhFactory(this, 5));
    /**
     * FifthFactory indices 18 to 20 at lazy174 to lazy176 sit between two SeventhFactory runs, and
     * so do 21 to 23 at lazy180 to lazy182 just below.
     */
    public final LazyRef lazy174 = BillingUtils.lazy(new FifthFactory(this, 18));
    public final LazyRef lazy175 = BillingUtils.lazy(new FifthFactory(this, 19));
    public final LazyRef lazy176 = BillingUtils.lazy(new FifthFactory(this, 20));
    public final LazyRef lazy177 = BillingUtils.lazy(new SeventhFactory(this, 6));
    public final LazyRef lazy178 = BillingUtils.lazy(new SeventhFactory(this, 7));
    public final LazyRef lazy179 = BillingUtils.lazy(new SeventhFactory(this, 8));
    public final LazyRef lazy180 = BillingUtils.lazy(new FifthFactory(this, 21));
    public final LazyRef lazy181 = BillingUtils.lazy(new FifthFactory(this, 22));
    public final LazyRef lazy182 = BillingUtils.lazy(new FifthFactory(this, 23));
    /**
     * This run of five breaks the pattern of threes. lazy187, holding index 13, is the last field
     * assigned by an initializer, and the next SeventhFactory index, 14, is created in the
     * constructor without being stored.
     */
    public final LazyRef lazy183 = BillingUtils.lazy(new SeventhFactory(this, 9));
    public final LazyRef lazy184 = BillingUtils.lazy(new SeventhFactory(this, 10));
    public final LazyRef lazy185 = BillingUtils.lazy(new SeventhFactory(this, 11));
    public final LazyRef lazy186 = BillingUtils.lazy(new SeventhFactory(this, 12));
    public final LazyRef lazy187 = BillingUtils.lazy(new SeventhFactory(this, 13));
    /**
     * lazy188 to lazy586 are blank finals. Java requires the constructor to assign each of them
     * exactly once on every path, so a field declared here without a matching assignment, or
     * assigned twice, fails to compile. Until its assignment line runs, each of these fields reads
     * as null through the holder.
     */
    public final LazyRef lazy188;
    public final LazyRef lazy189;
    public final LazyRef lazy190;
    public final LazyRef lazy191;
    public final LazyRef lazy192;
    public final LazyRef lazy193;
    public final LazyRef lazy194;
    public final LazyRef lazy195;
    public final LazyRef lazy196;
    public final LazyRef lazy197;
    public final LazyRef lazy198;
    public final LazyRef lazy199;
    public final LazyRef lazy200;
    public final LazyRef lazy201;
    public final LazyRef lazy202;
    public final LazyRef lazy203;
    public final LazyRef lazy204;
    public final LazyRef lazy205;
    public final LazyRef lazy206;
    public final LazyRef lazy207;
    public final LazyRef lazy208;
    public final LazyRef lazy209;
    public final LazyRef lazy210;
    public final LazyRef lazy211;
    public final LazyRef lazy212;
    public final LazyRef lazy213;
    public final LazyRef lazy214;
    public final LazyRef lazy215;
    public final LazyRef lazy216;
    public final LazyRef lazy217;
    public final LazyRef lazy218;
    public final LazyRef lazy219;
    public final LazyRef lazy220;
    public final LazyRef lazy221;
    public final LazyRef lazy222;
    public final LazyRef lazy223;
    public final LazyRef lazy224;
    public final LazyRef lazy225;
    public final LazyRef lazy226;
    public final LazyRef lazy227;
    public final LazyRef lazy228;
    public final LazyRef lazy229;
    public final LazyRef lazy230;
    public final LazyRef lazy231;
    public final LazyRef lazy232;
    public final LazyRef lazy233;
    public final LazyRef lazy234;
    public final LazyRef lazy235;
    public final LazyRef lazy236;
    public final LazyRef lazy237;
    public final LazyRef lazy238;
    public final LazyRef lazy239;
    public final LazyRef lazy240;
    public final LazyRef lazy241;
    public final LazyRef lazy242;
    public final LazyRef lazy243;
    public final LazyRef lazy244;
    public final LazyRef lazy245;
    public final LazyRef lazy246;
    public final LazyRef lazy247;
    public final LazyRef lazy248;
    public final LazyRef lazy249;
    public final LazyRef lazy250;
    public final LazyRef lazy251;
    public final LazyRef lazy252;
    public final LazyRef lazy253;
    public final LazyRef lazy254;
    public final LazyRef lazy255;
    public final LazyRef lazy256;
    public final LazyRef lazy257;
    public final LazyRef lazy258;
    public final LazyRef lazy259;
    public final LazyRef lazy260;
    public final LazyRef lazy261;
    public final LazyRef lazy262;
    public final LazyRef lazy263;
    public final LazyRef lazy264;
    public final LazyRef lazy265;
    public final LazyRef lazy266;
    public final LazyRef lazy267;
    public final LazyRef lazy268;
    public final LazyRef lazy269;
    public final LazyRef lazy270;
    public final LazyRef lazy271;
    public final LazyRef lazy272;
    public final LazyRef lazy273;
    public final LazyRef lazy274;
    public final LazyRef lazy275;
    public final LazyRef lazy276;
    public final LazyRef lazy277;
    public final LazyRef lazy278;
    public final LazyRef lazy279;
    public final LazyRef lazy280;
    public final LazyRef lazy281;
    public final LazyRef lazy282;
    public final LazyRef lazy283;
    public final LazyRef lazy284;
    public final LazyRef lazy285;
    public final LazyRef lazy286;
    public final LazyRef lazy287;
    public final LazyRef lazy288;
    public final LazyRef lazy289;
    public final LazyRef lazy290;
    public final LazyRef lazy291;
    public final LazyRef lazy292;
    public final LazyRef lazy293;
    public final LazyRef lazy294;
    public final LazyRef lazy295;
    public final LazyRef lazy296;
    public final LazyRef lazy297;
    public final LazyRef lazy298;
    public final LazyRef lazy299;
    public final LazyRef lazy300;
    public final LazyRef lazy301;
    public final LazyRef lazy302;
    public final LazyRef lazy303;
    public final LazyRef lazy304;
    public final LazyRef lazy305;
    public final LazyRef lazy306;
    public final LazyRef lazy307;
    public final LazyRef lazy308;
    public final LazyRef lazy309;
    public final LazyRef lazy310;
    public final LazyRef lazy311;
    public final LazyRef lazy312;
    public final LazyRef lazy313;
    public final LazyRef lazy314;
    public final LazyRef lazy315;
    public final LazyRef lazy316;
    public final LazyRef lazy317;
    public final LazyRef lazy318;
    public final LazyRef lazy319;
    public final LazyRef lazy320;
    public final LazyRef lazy321;
    public final LazyRef lazy322;
    public final LazyRef lazy323;
    public final LazyRef lazy324;
    public final LazyRef lazy325;
    public final LazyRef lazy326;
    public final LazyRef lazy327;
    public final LazyRef lazy328;
    public final LazyRef lazy329;
    public final LazyRef lazy330;
    public final LazyRef lazy331;
    public final LazyRef lazy332;
    public final LazyRef lazy333;
    public final LazyRef lazy334;
    public final LazyRef lazy335;
    public final LazyRef lazy336;
    public final LazyRef lazy337;
    public final LazyRef lazy338;
    public final LazyRef lazy339;
    public final LazyRef lazy340;
    public final LazyRef lazy341;
    public final LazyRef lazy342;
    public final LazyRef lazy343;
    public final LazyRef lazy344;
    public final LazyRef lazy345;
    public final LazyRef lazy346;
    public final LazyRef lazy347;
    public final LazyRef lazy348;
    public final LazyRef lazy349;
    public final LazyRef lazy350;
    public final LazyRef lazy351;
    public final LazyRef lazy352;
    public final LazyRef lazy353;
    public final LazyRef lazy354;
    public final LazyRef lazy355;
    public final LazyRef lazy356;
    public final LazyRef lazy357;
    public final LazyRef lazy358;
    public final LazyRef lazy359;
    public final LazyRef lazy360;
    public final LazyRef lazy361;
    public final LazyRef lazy362;
    public final LazyRef lazy363;
    public final LazyRef lazy364;
    public final LazyRef lazy365;
    public final LazyRef lazy366;
    public final LazyRef lazy367;
    public final LazyRef lazy368;
    public final LazyRef lazy369;
    public final LazyRef lazy370;
    public final LazyRef lazy371;
    public final LazyRef lazy372;
    public final LazyRef lazy373;
    public final LazyRef lazy374;
    public final LazyRef lazy375;
    public final LazyRef lazy376;
    public final LazyRef lazy377;
    public final LazyRef lazy378;
    public final LazyRef lazy379;
    public final LazyRef lazy380;
    public final LazyRef lazy381;
    public final LazyRef lazy382;
    public final LazyRef lazy383;
    public final LazyRef lazy384;
    public final LazyRef lazy385;
    public final LazyRef lazy386;
    public final LazyRef lazy387;
    public final LazyRef lazy388;
    public final LazyRef lazy389;
    public final LazyRef lazy390;
    public final LazyRef lazy391;
    public final LazyRef lazy392;
    public final LazyRef lazy393;
    public final LazyRef lazy394;
    public final LazyRef lazy395;
    public final LazyRef lazy396;
    public final LazyRef lazy397;
    public final LazyRef lazy398;
    public final LazyRef lazy399;
    public final LazyRef lazy400;
    public final LazyRef lazy401;
    public final LazyRef lazy402;
    public final LazyRef lazy403;
    public final LazyRef lazy404;
    public final LazyRef lazy405;
    public final LazyRef lazy406;
    public final LazyRef lazy407;
    public final LazyRef lazy408;
    public final LazyRef lazy409;
    public final LazyRef lazy410;
    public final LazyRef lazy411;
    public final LazyRef lazy412;
    public final LazyRef lazy413;
    public final LazyRef lazy414;
    public final LazyRef lazy415;
    public final LazyRef lazy416;
    public final LazyRef lazy417;
    public final LazyRef lazy418;
    public final LazyRef lazy419;
    public final LazyRef lazy420;
    public final LazyRef lazy421;
    public final LazyRef lazy422;
    public final LazyRef lazy423;
    public final LazyRef lazy424;
    public final LazyRef lazy425;
    public final LazyRef lazy426;
    public final LazyRef lazy427;
    public final LazyRef lazy428;
    public final LazyRef lazy429;
    public final LazyRef lazy430;
    public final LazyRef lazy431;
    public final LazyRef lazy432;
    public final LazyRef lazy433;
    public final LazyRef lazy434;
    public final LazyRef lazy435;
    public final LazyRef lazy436;
    public final LazyRef lazy437;
    public final LazyRef lazy438;
    public final LazyRef lazy439;
    public final LazyRef lazy440;
    public final LazyRef lazy441;
    public final LazyRef lazy442;
    public final LazyRef lazy443;
    public final LazyRef lazy444;
    public final LazyRef lazy445;
    public final LazyRef lazy446;
    public final LazyRef lazy447;
    public final LazyRef lazy448;
    public final LazyRef lazy449;
    public final LazyRef lazy450;
    public final LazyRef lazy451;
    public final LazyRef lazy452;
    public final LazyRef lazy453;
    public final LazyRef lazy454;
    public final LazyRef lazy455;
    public final LazyRef lazy456;
    public final LazyRef lazy457;
    public final LazyRef lazy458;
    public final LazyRef lazy459;
    public final LazyRef lazy460;
    public final LazyRef lazy461;
    public final LazyRef lazy462;
    public final LazyRef lazy463;
    public final LazyRef lazy464;
    public final LazyRef lazy465;
    public final LazyRef lazy466;
    public final LazyRef lazy467;
    public final LazyRef lazy468;
    public final LazyRef lazy469;
    public final LazyRef lazy470;
    public final LazyRef lazy471;
    public final LazyRef lazy472;
    public final LazyRef lazy473;
    public final LazyRef lazy474;
    public final LazyRef lazy475;
    public final LazyRef lazy476;
    public final LazyRef lazy477;
    public final LazyRef lazy478;
    public final LazyRef lazy479;
    public final LazyRef lazy480;
    public final LazyRef lazy481;
    public final LazyRef lazy482;
    public final LazyRef lazy483;
    public final LazyRef lazy484;
    public final LazyRef lazy485;
    public final LazyRef lazy486;
    public final LazyRef lazy487;
    public final LazyRef lazy488;
    public final LazyRef lazy489;
    public final LazyRef lazy490;
    public final LazyRef lazy491;
    public final LazyRef lazy492;
    public final LazyRef lazy493;
    public final LazyRef lazy494;
    public final LazyRef lazy495;
    public final LazyRef lazy496;
    public final LazyRef lazy497;
    public final LazyRef lazy498;
    public final LazyRef lazy499;
    public final LazyRef lazy500;
    public final LazyRef lazy501;
    public final LazyRef lazy502;
    public final LazyRef lazy503;
    public final LazyRef lazy504;
    public final LazyRef lazy505;
    public final LazyRef lazy506;
    public final LazyRef lazy507;
    public final LazyRef lazy508;
    public final LazyRef lazy509;
    public final LazyRef lazy510;
    public final LazyRef lazy511;
    public final LazyRef lazy512;
    public final LazyRef lazy513;
    public final LazyRef lazy514;
    public final LazyRef lazy515;
    public final LazyRef lazy516;
    public final LazyRef lazy517;
    public final LazyRef lazy518;
    public final LazyRef lazy519;
    public final LazyRef lazy520;
    public final LazyRef lazy521;
    public final LazyRef lazy522;
    public final LazyRef lazy523;
    public final LazyRef lazy524;
    public final LazyRef lazy525;
    public final LazyRef lazy526;
    public final LazyRef lazy527;
    public final LazyRef lazy528;
    public final LazyRef lazy529;
    public final LazyRef lazy530;
    public final LazyRef lazy531;
    public final LazyRef lazy532;
    public final LazyRef lazy533;
    public final LazyRef lazy534;
    public final LazyRef lazy535;
    public final LazyRef lazy536;
    public final LazyRef lazy537;
    public final LazyRef lazy538;
    public final LazyRef lazy539;
    public final LazyRef lazy540;
    public final LazyRef lazy541;
    public final LazyRef lazy542;
    public final LazyRef lazy543;
    public final LazyRef lazy544;
    public final LazyRef lazy545;
    public final LazyRef lazy546;
    public final LazyRef lazy547;
    public final LazyRef lazy548;
    public final LazyRef lazy549;
    public final LazyRef lazy550;
    public final LazyRef lazy551;
    public final LazyRef lazy552;
    public final LazyRef lazy553;
    public final LazyRef lazy554;
    public final LazyRef lazy555;
    public final LazyRef lazy556;
    public final LazyRef lazy557;
    public final LazyRef lazy558;
    public final LazyRef lazy559;
    public final LazyRef lazy560;
    public final LazyRef lazy561;
    public final LazyRef lazy562;
    public final LazyRef lazy563;
    public final LazyRef lazy564;
    public final LazyRef lazy565;
    public final LazyRef lazy566;
    public final LazyRef lazy567;
    public final LazyRef lazy568;
    public final LazyRef lazy569;
    public final LazyRef lazy570;
    public final LazyRef lazy571;
    public final LazyRef lazy572;
    public final LazyRef lazy573;
    public final LazyRef lazy574;
    public final LazyRef lazy575;
    public final LazyRef lazy576;
    public final LazyRef lazy577;
    public final LazyRef lazy578;
    public final LazyRef lazy579;
    public final LazyRef lazy580;
    public final LazyRef lazy581;
    public final LazyRef lazy582;
    public final LazyRef lazy583;
    public final LazyRef lazy584;
    public final LazyRef lazy585;
    /**
     * lazy586 is the last field. It is assigned on the final line of the constructor with
     * TwentyFirstFactory index 8.
     */
    public final LazyRef lazy586;

    /**
     * Java runs the implicit super call, then the 188 field initializers above in declaration
     * order, then this body from top to bottom, so the 403 calls here come after all 188 of those,
     * for 591 in total. Of these 403 results, 399 are stored in lazy188 to lazy586. Every factory
     * created by one LazyHolder gets that same holder, and each next factory is created only after
     * BillingUtils.lazy has returned for the one before it.
     */
    public LazyHolder() {
        // Some lazy values are created but never stored.
        BillingUtils.lazy(new SeventhFactory(this, 14));
        // lazy188 to lazy193 take SeventhFactory indices 15 to 20. FifthFactory 24 to 26 then
        // interrupt the run, and SeventhFactory continues at index 21 with lazy197.
        lazy188 = BillingUtils.lazy(new SeventhFactory(this, 15));
        lazy189 = BillingUtils.lazy(new SeventhFactory(this, 16));
        lazy190 = BillingUtils.lazy(new SeventhFactory(this, 17));
        lazy191 = BillingUtils.lazy(new SeventhFactory(this, 18));
        lazy192 = BillingUtils.lazy(new SeventhFactory(this, 19));
        lazy193 = BillingUtils.lazy(new SeventhFactory(this, 20));
        // FifthFactory 24 to 26 are the first indices of that class to be assigned in the
        // constructor; 27 to 29 follow at lazy206 to lazy208, which completes all thirty
        // FifthFactory indices.
        lazy194 = BillingUtils.lazy(new FifthFactory(this, 24));
        lazy195 = BillingUtils.lazy(new FifthFactory(this, 25));
        lazy196 = BillingUtils.lazy(new FifthFactory(this, 26));
        // A run of nine, lazy197 to lazy205 for SeventhFactory indices 21 to 29, finishes that
        // class; lazy201 holds index 25.
        lazy197 = BillingUtils.lazy(new SeventhFactory(this, 21));
        lazy198 = BillingUtils.lazy(new SeventhFactory(this, 22));
        lazy199 = BillingUtils.lazy(new SeventhFactory(this, 23));
        lazy200 = BillingUtils.lazy(new SeventhFactory(this, 24));
        lazy201 = BillingUtils.lazy(new SeventhFactory(this, 25));
        lazy202 = BillingUtils.lazy(new SeventhFactory(this, 26));
        lazy203 = BillingUtils.lazy(new SeventhFactory(this, 27));
        lazy204 = BillingUtils.lazy(new SeventhFactory(this, 28));
        lazy205 = BillingUtils.lazy(new SeventhFactory(this, 29));
        lazy206 = BillingUtils.lazy(new FifthFactory(this, 27));
        lazy207 = BillingUtils.lazy(new FifthFactory(this, 28));
        lazy208 = BillingUtils.lazy(new FifthFactory(this, 29));
        // EighthFactory indices rise in field order: 0 to 8 at lazy209 to lazy217, 9 to 11 at
        // lazy221, 12 to 17 at lazy227, 18 to 23 at lazy236, and 24 to 29 at lazy266 to lazy271.
        // NinthFactory and TenthFactory runs sit between them.
        lazy209 = BillingUtils.lazy(new EighthFactory(this, 0));
        lazy210 = BillingUtils.lazy(new EighthFactory(this, 1));
        lazy211 = BillingUtils.lazy(new EighthFactory(this, 2));
        lazy212 = BillingUtils.lazy(new EighthFactory(this, 3));
        lazy213 = BillingUtils.lazy(new EighthFactory(this, 4));
        lazy214 = BillingUtils.lazy(new EighthFactory(this, 5));
        lazy215 = BillingUtils.lazy(new EighthFactory(this, 6));
        lazy216 = BillingUtils.lazy(new EighthFactory(this, 7));
        lazy217 = BillingUtils.lazy(new EighthFactory(this, 8));
        // NinthFactory alternates with EighthFactory in runs of three for indices 0 to 8, at
        // lazy218, lazy224 and lazy233. It then takes indices 9 to 29 in one block of twenty-one
        // fields, lazy242 to lazy262.
        lazy218 = BillingUtils.lazy(new NinthFactory(this, 0));
        lazy219 = BillingUtils.lazy(new NinthFactory(this, 1));
        lazy220 = BillingUtils.lazy(new NinthFactory(this, 2));
        lazy221 = BillingUtils.lazy(new EighthFactory(this, 9));
        lazy222 = BillingUtils.lazy(new EighthFactory(this, 10));
        lazy223 = BillingUtils.lazy(new EighthFactory(this, 11));
        lazy224 = BillingUtils.lazy(new NinthFactory(this, 3));
        lazy225 = BillingUtils.lazy(new NinthFactory(this, 4));
        lazy226 = BillingUtils.lazy(new NinthFactory(this, 5));
        lazy227 = BillingUtils.lazy(new EighthFactory(this, 12));
        lazy228 = BillingUtils.lazy(new EighthFactory(this, 13));
        lazy229 = BillingUtils.lazy(new EighthFactory(this, 14));
        lazy230 = BillingUtils.lazy(new EighthFactory(this, 15));
        lazy231 = BillingUtils.lazy(new EighthFactory(this, 16));
        lazy232 = BillingUtils.lazy(new EighthFactory(this, 17));
        lazy233 = BillingUtils.lazy(new NinthFactory(this, 6));
        lazy234 = BillingUtils.lazy(new NinthFactory(this, 7));
        lazy235 = BillingUtils.lazy(new NinthFactory(this, 8));
        lazy236 = BillingUtils.lazy(new EighthFactory(this, 18));
        lazy237 = BillingUtils.lazy(new EighthFactory(this, 19));
        lazy238 = BillingUtils.lazy(new EighthFactory(this, 20));
        lazy239 = BillingUtils.lazy(new EighthFactory(this, 21));
        lazy240 = BillingUtils.lazy(new EighthFactory(this, 22));
        lazy241 = BillingUtils.lazy(new EighthFactory(this, 23));
        // Inside this block lazy242 plus k holds NinthFactory index 9 plus k; for example lazy250
        // holds 17 and lazy262 holds 29.
        lazy242 = BillingUtils.lazy(new NinthFactory(this, 9));
        lazy243 = BillingUtils.lazy(new NinthFactory(this, 10));
        lazy244 = BillingUtils.lazy(new NinthFactory(this, 11));
        lazy245 = BillingUtils.lazy(new NinthFactory(this, 12));
        lazy246 = BillingUtils.lazy(new NinthFactory(this, 13));
        lazy247 = BillingUtils.lazy(new NinthFactory(this, 14));
        lazy248 = BillingUtils.lazy(new NinthFactory(this, 15));
        lazy249 = BillingUtils.lazy(new NinthFactory(this, 16));
        lazy250 = BillingUtils.lazy(new NinthFactory(this, 17));
        lazy251 = BillingUtils.lazy(new NinthFactory(this, 18));
        lazy252 = BillingUtils.lazy(new NinthFactory(this, 19));
        lazy253 = BillingUtils.lazy(new NinthFactory(this, 20));
        lazy254 = BillingUtils.lazy(new NinthFactory(this, 21));
        lazy255 = BillingUtils.lazy(new NinthFactory(this, 22));
        lazy256 = BillingUtils.lazy(new NinthFactory(this, 23));
        lazy257 = BillingUtils.lazy(new NinthFactory(this, 24));
        lazy258 = BillingUtils.lazy(new NinthFactory(this, 25));
        lazy259 = BillingUtils.lazy(new NinthFactory(this, 26));
        lazy260 = BillingUtils.lazy(new NinthFactory(this, 27));
        lazy261 = BillingUtils.lazy(new NinthFactory(this, 28));
        lazy262 = BillingUtils.lazy(new NinthFactory(this, 29));
        // TenthFactory indices are placed out of order: 0 to 2 here, 3 to 5 at lazy275, 9 to 11 at
        // lazy278, 12 to 14 at lazy289, 6 to 8 at lazy292, 18 to 20 at lazy301 and 21 to 29 at
        // lazy307 to lazy315. Indices 15 to 17 come last at lazy545 to lazy547, 282 fields after
        // lazy263.
        lazy263 = BillingUtils.lazy(new TenthFactory(this, 0));
        lazy264 = BillingUtils.lazy(new TenthFactory(this, 1));
        lazy265 = BillingUtils.lazy(new TenthFactory(this, 2));
        lazy266 = BillingUtils.lazy(new EighthFactory(this, 24));
        lazy267 = BillingUtils.lazy(new EighthFactory(this, 25));
        lazy268 = BillingUtils.lazy(new EighthFactory(this, 26));
        lazy269 = BillingUtils.lazy(new EighthFactory(this, 27));
        lazy270 = BillingUtils.lazy(new EighthFactory(this, 28));
        lazy271 = BillingUtils.lazy(new EighthFactory(this, 29));
        // EleventhFactory indices also arrive out of order: 0 to 2 here, 6 and 7 at lazy281 and
        // lazy282, index 8 with no field, and 9 to 14 at lazy283 to lazy288. Then come 3 to 5 at
        // lazy295 to lazy297, followed by ascending runs for 15 to 29 at lazy298, lazy304, lazy319
        // and lazy325.
        lazy272 = BillingUtils.lazy(new EleventhFactory(this, 0));
        lazy273 = BillingUtils.lazy(new EleventhFactory(this, 1));
        lazy274 = BillingUtils.lazy(new EleventhFactory(this, 2));
        lazy275 = BillingUtils.lazy(new TenthFactory(this, 3));
        lazy276 = BillingUtils.lazy(new TenthFactory(this, 4));
        lazy277 = BillingUtils.lazy(new TenthFactory(this, 5));
        // TenthFactory indices 9 to 11 come before 6 to 8, which are placed later at lazy292 to
        // lazy294, so lazy278 holds index 9, not 6.
        lazy278 = BillingUtils.lazy(new TenthFactory(this, 9));
        lazy279 = BillingUtils.lazy(new TenthFactory(this, 10));
        lazy280 = BillingUtils.lazy(new TenthFactory(this, 11));
        lazy281 = BillingUtils.lazy(new EleventhFactory(this, 6));
        lazy282 = BillingUtils.lazy(new EleventhFactory(this, 7));
        // EleventhFactory index 8 reaches no field, so the field numbering stays consecutive while
        // the index skips: lazy282 holds index 7 and lazy283 holds index 9.
        BillingUtils.lazy(new EleventhFactory(this, 8));
        // lazy283 to lazy288 hold EleventhFactory indices 9 to 14, a run of six that ends just
        // before TenthFactory 12 to 14 at lazy289.
        lazy283 = BillingUtils.lazy(new EleventhFactory(this, 9));
        lazy284 = BillingUtils.lazy(new EleventhFactory(this, 10));
        lazy285 = BillingUtils.lazy(new EleventhFactory(this, 11));
        lazy286 = BillingUtils.lazy(new EleventhFactory(this, 12));
        lazy287 = BillingUtils.lazy(new EleventhFactory(this, 13));
        lazy288 = BillingUtils.lazy(new EleventhFactory(this, 14));
        lazy289 = BillingUtils.lazy(new TenthFactory(this, 12));
        lazy290 = BillingUtils.lazy(new TenthFactory(this, 13));
        lazy291 = BillingUtils.lazy(new TenthFactory(this, 14));
        // These fields complete TenthFactory indices 6 to 8, which were skipped between index 5 at
        // lazy277 and index 9 at lazy278.
        lazy292 = BillingUtils.lazy(new TenthFactory(this, 6));
        lazy293 = BillingUtils.lazy(new TenthFactory(this, 7));
        lazy294 = BillingUtils.lazy(new TenthFactory(this, 8));
        // EleventhFactory indices 3 to 5 are filled here, after indices up to 14 were already
        // placed, so the field order of this class does not follow its index order.
        lazy295 = BillingUtils.lazy(new EleventhFactory(this, 3));
        lazy296 = BillingUtils.lazy(new EleventhFactory(this, 4));
        lazy297 = BillingUtils.lazy(new EleventhFactory(this, 5));
        lazy298 = BillingUtils.lazy(new EleventhFactory(this, 15));
        lazy299 = BillingUtils.lazy(new EleventhFactory(this, 16));
        lazy300 = BillingUtils.lazy(new EleventhFactory(this, 17));
        // TenthFactory indices 18 to 20 fill lazy301 to lazy303, while 15 to 17 stay pending until
        // lazy545.
        lazy301 = BillingUtils.lazy(new TenthFactory(this, 18));
        lazy302 = BillingUtils.lazy(new TenthFactory(this, 19));
        lazy303 = BillingUtils.lazy(new TenthFactory(this, 20));
        lazy304 = BillingUtils.lazy(new EleventhFactory(this, 18));
        lazy305 = BillingUtils.lazy(new EleventhFactory(this, 19));
        lazy306 = BillingUtils.lazy(new EleventhFactory(this, 20));
        // A run of nine, lazy307 to lazy315, covers TenthFactory indices 21 to 29, so lazy311
        // holds index 25.
        lazy307 = BillingUtils.lazy(new TenthFactory(this, 21));
        lazy308 = BillingUtils.lazy(new TenthFactory(this, 22));
        lazy309 = BillingUtils.lazy(new TenthFactory(this, 23));
        lazy310 = BillingUtils.lazy(new TenthFactory(this, 24));
        lazy311 = BillingUtils.lazy(new TenthFactory(this, 25));
        lazy312 = BillingUtils.lazy(new TenthFactory(this, 26));
        lazy313 = BillingUtils.lazy(new TenthFactory(this, 27));
        lazy314 = BillingUtils.lazy(new TenthFactory(this, 28));
        lazy315 = BillingUtils.lazy(new TenthFactory(this, 29));
        // TwelfthFactory indices: 0 to 2 here, 3 to 5 at lazy322 and 6 to 8 at lazy331. Next come
        // 12 to 14 at lazy334 before 9 to 11 at lazy337, then 18 and 19 at lazy340 and lazy341,
        // and index 20 with no field. Indices 15 to 17 follow at lazy342 to lazy344, and 21 to 29
        // at lazy357 to lazy365.
        lazy316 = BillingUtils.lazy(new TwelfthFactory(this, 0));
        lazy317 = BillingUtils.lazy(new TwelfthFactory(this, 1));
        lazy318 = BillingUtils.lazy(new TwelfthFactory(this, 2));
        // EleventhFactory indices 21 to 23 here and 24 to 29 at lazy325 to lazy330 complete that
        // class. Counting the call without a field for index 8, each of its thirty indices is
        // passed once.
        lazy319 = BillingUtils.lazy(new EleventhFactory(this, 21));
        lazy320 = BillingUtils.lazy(new EleventhFactory(this, 22));
        lazy321 = BillingUtils.lazy(new EleventhFactory(this, 23));
        lazy322 = BillingUtils.lazy(new TwelfthFactory(this, 3));
        lazy323 = BillingUtils.lazy(new TwelfthFactory(this, 4));
        lazy324 = BillingUtils.lazy(new TwelfthFactory(this, 5));
        lazy325 = BillingUtils.lazy(new EleventhFactory(this, 24));
        lazy326 = BillingUtils.lazy(new EleventhFactory(this, 25));
        lazy327 = BillingUtils.lazy(new EleventhFactory(this, 26));
        lazy328 = BillingUtils.lazy(new EleventhFactory(this, 27));
        lazy329 = BillingUtils.lazy(new EleventhFactory(this, 28));
        lazy330 = BillingUtils.lazy(new EleventhFactory(this, 29));
        lazy331 = BillingUtils.lazy(new TwelfthFactory(this, 6));
        lazy332 = BillingUtils.lazy(new TwelfthFactory(this, 7));
        lazy333 = BillingUtils.lazy(new TwelfthFactory(this, 8));
        // Because of the swap, lazy334 holds TwelfthFactory index 12 and lazy337 holds 9. Mapping
        // fields to indices by position within this class would be off by three in both runs.
        lazy334 = BillingUtils.lazy(new TwelfthFactory(this, 12));
        lazy335 = BillingUtils.lazy(new TwelfthFactory(this, 13));
        lazy336 = BillingUtils.lazy(new TwelfthFactory(this, 14));
        lazy337 = BillingUtils.lazy(new TwelfthFactory(this, 9));
        lazy338 = BillingUtils.lazy(new TwelfthFactory(this, 10));
        lazy339 = BillingUtils.lazy(new TwelfthFactory(this, 11));
        // lazy340 and lazy341 take TwelfthFactory indices 18 and 19. The next call passes 20 but
        // stores nothing, and lazy342 then goes back to index 15.
        lazy340 = BillingUtils.lazy(new TwelfthFactory(this, 18));
        lazy341 = BillingUtils.lazy(new TwelfthFactory(this, 19));
        // This call runs between the assignments of lazy341 and lazy342, so TwelfthFactory index
        // 20 is built after 18 and 19 but before 15 to 17.
        BillingUtils.lazy(new TwelfthFactory(this, 20));
        lazy342 = BillingUtils.lazy(new TwelfthFactory(this, 15));
        lazy343 = BillingUtils.lazy(new TwelfthFactory(this, 16));
        lazy344 = BillingUtils.lazy(new TwelfthFactory(this, 17));
        // ThirteenthFactory opens with its longest run, indices 0 to 11 at lazy345 to lazy356.
        // Later runs place 15 to 17 at lazy366, 18 to 23 at lazy372, 12 to 14 at lazy381, 24 to 26
        // at lazy387 and 27 to 29 at lazy393.
        lazy345 = BillingUtils.lazy(new ThirteenthFactory(this, 0));
        lazy346 = BillingUtils.lazy(new ThirteenthFactory(this, 1));
        lazy347 = BillingUtils.lazy(new ThirteenthFactory(this, 2));
        lazy348 = BillingUtils.lazy(new ThirteenthFactory(this, 3));
        lazy349 = BillingUtils.lazy(new ThirteenthFactory(this, 4));
        lazy350 = BillingUtils.lazy(new ThirteenthFactory(this, 5));
        lazy351 = BillingUtils.lazy(new ThirteenthFactory(this, 6));
        lazy352 = BillingUtils.lazy(new ThirteenthFactory(this, 7));
        lazy353 = BillingUtils.lazy(new ThirteenthFactory(this, 8));
        lazy354 = BillingUtils.lazy(new ThirteenthFactory(this, 9));
        lazy355 = BillingUtils.lazy(new ThirteenthFactory(this, 10));
        lazy356 = BillingUtils.lazy(new ThirteenthFactory(this, 11));
        // TwelfthFactory ends with indices 21 to 29 at lazy357 to lazy365, placed between two
        // ThirteenthFactory runs; lazy361 holds index 25.
        lazy357 = BillingUtils.lazy(new TwelfthFactory(this, 21));
        lazy358 = BillingUtils.lazy(new TwelfthFactory(this, 22));
        lazy359 = BillingUtils.lazy(new TwelfthFactory(this, 23));
        lazy360 = BillingUtils.lazy(new TwelfthFactory(this, 24));
        lazy361 = BillingUtils.lazy(new TwelfthFactory(this, 25));
        lazy362 = BillingUtils.lazy(new TwelfthFactory(this, 26));
        lazy363 = BillingUtils.lazy(new TwelfthFactory(this, 27));
        lazy364 = BillingUtils.lazy(new TwelfthFactory(this, 28));
        lazy365 = BillingUtils.lazy(new TwelfthFactory(this, 29));
        lazy366 = BillingUtils.lazy(new ThirteenthFactory(this, 15));
        lazy367 = BillingUtils.lazy(new ThirteenthFactory(this, 16));
        lazy368 = BillingUtils.lazy(new ThirteenthFactory(this, 17));
        // FourteenthFactory starts with index 3, not 0: lazy369 to lazy371 hold 3 to 5, and 0 to 2
        // follow at lazy378 to lazy380. The rest ascend: 6 to 8 at lazy384, 9 to 11 at lazy390, 12
        // to 14 at lazy396, 15 to 23 at lazy402 and 24 to 29 at lazy414.
        lazy369 = BillingUtils.lazy(new FourteenthFactory(this, 3));
        lazy370 = BillingUtils.lazy(new FourteenthFactory(this, 4));
        lazy371 = BillingUtils.lazy(new FourteenthFactory(this, 5));
        lazy372 = BillingUtils.lazy(new ThirteenthFactory(this, 18));
        lazy373 = BillingUtils.lazy(new ThirteenthFactory(this, 19));
        lazy374 = BillingUtils.lazy(new ThirteenthFactory(this, 20));
        lazy375 = BillingUtils.lazy(new ThirteenthFactory(this, 21));
        lazy376 = BillingUtils.lazy(new ThirteenthFactory(this, 22));
        lazy377 = BillingUtils.lazy(new ThirteenthFactory(this, 23));
        lazy378 = BillingUtils.lazy(new FourteenthFactory(this, 0));
        lazy379 = BillingUtils.lazy(new FourteenthFactory(this, 1));
        lazy380 = BillingUtils.lazy(new FourteenthFactory(this, 2));
        // ThirteenthFactory indices 12 to 14 arrive after 15 to 23 have been placed, filling the
        // gap between lazy356 (index 11) and lazy366 (index 15).
        lazy381 = BillingUtils.lazy(new ThirteenthFactory(this, 12));
        lazy382 = BillingUtils.lazy(new ThirteenthFactory(this, 13));
        lazy383 = BillingUtils.lazy(new ThirteenthFactory(this, 14));
        lazy384 = BillingUtils.lazy(new FourteenthFactory(this, 6));
        lazy385 = BillingUtils.lazy(new FourteenthFactory(this, 7));
        lazy386 = BillingUtils.lazy(new FourteenthFactory(this, 8));
        lazy387 = BillingUtils.lazy(new ThirteenthFactory(this, 24));
        lazy388 = BillingUtils.lazy(new ThirteenthFactory(this, 25));
        lazy389 = BillingUtils.lazy(new ThirteenthFactory(this, 26));
        lazy390 = BillingUtils.lazy(new FourteenthFactory(this, 9));
        lazy391 = BillingUtils.lazy(new FourteenthFactory(this, 10));
        lazy392 = BillingUtils.lazy(new FourteenthFactory(this, 11));
        lazy393 = BillingUtils.lazy(new ThirteenthFactory(this, 27));
        lazy394 = BillingUtils.lazy(new ThirteenthFactory(this, 28));
        lazy395 = BillingUtils.lazy(new ThirteenthFactory(this, 29));
        lazy396 = BillingUtils.lazy(new FourteenthFactory(this, 12));
        lazy397 = BillingUtils.lazy(new FourteenthFactory(this, 13));
        lazy398 = BillingUtils.lazy(new FourteenthFactory(this, 14));
        // FifteenthFactory is spread widely: 0 to 2 here, 3 to 5 at lazy411, 6 to 8 at lazy429, 9
        // to 14 at lazy441, 18 and 19 at lazy477 and lazy478, and index 20 with no field. Then
        // come 21 to 23 at lazy482, 15 to 17 at lazy497, and 24 to 29 at lazy506 to lazy511.
        lazy399 = BillingUtils.lazy(new FifteenthFactory(this, 0));
        lazy400 = BillingUtils.lazy(new FifteenthFactory(this, 1));
        lazy401 = BillingUtils.lazy(new FifteenthFactory(this, 2));
        lazy402 = BillingUtils.lazy(new FourteenthFactory(this, 15));
        lazy403 = BillingUtils.lazy(new FourteenthFactory(this, 16));
        lazy404 = BillingUtils.lazy(new FourteenthFactory(this, 17));
        lazy405 = BillingUtils.lazy(new FourteenthFactory(this, 18));
        lazy406 = BillingUtils.lazy(new FourteenthFactory(this, 19));
        lazy407 = BillingUtils.lazy(new FourteenthFactory(this, 20));
        lazy408 = BillingUtils.lazy(new FourteenthFactory(this, 21));
        lazy409 = BillingUtils.lazy(new FourteenthFactory(this, 22));
        lazy410 = BillingUtils.lazy(new FourteenthFactory(this, 23));
        lazy411 = BillingUtils.lazy(new FifteenthFactory(this, 3));
        lazy412 = BillingUtils.lazy(new FifteenthFactory(this, 4));
        lazy413 = BillingUtils.lazy(new FifteenthFactory(this, 5));
        lazy414 = BillingUtils.lazy(new FourteenthFactory(this, 24));
        lazy415 = BillingUtils.lazy(new FourteenthFactory(this, 25));
        lazy416 = BillingUtils.lazy(new FourteenthFactory(this, 26));
        lazy417 = BillingUtils.lazy(new FourteenthFactory(this, 27));
        lazy418 = BillingUtils.lazy(new FourteenthFactory(this, 28));
        lazy419 = BillingUtils.lazy(new FourteenthFactory(this, 29));
        // SixteenthFactory swaps neighbouring runs twice: 0 to 2 here, then 6 to 8 at lazy423
        // before 3 to 5 at lazy426, and 9 to 17 at lazy432. After that, 21 to 23 at lazy447 come
        // before 18 to 20 at lazy450, followed by 24 to 26 at lazy453 and 27 to 29 at lazy465.
        lazy420 = BillingUtils.lazy(new SixteenthFactory(this, 0));
        lazy421 = BillingUtils.lazy(new SixteenthFactory(this, 1));
        lazy422 = BillingUtils.lazy(new SixteenthFactory(this, 2));
        lazy423 = BillingUtils.lazy(new SixteenthFactory(this, 6));
        lazy424 = BillingUtils.lazy(new SixteenthFactory(this, 7));
        lazy425 = BillingUtils.lazy(new SixteenthFactory(this, 8));
        lazy426 = BillingUtils.lazy(new SixteenthFactory(this, 3));
        lazy427 = BillingUtils.lazy(new SixteenthFactory(this, 4));
        lazy428 = BillingUtils.lazy(new SixteenthFactory(this, 5));
        lazy429 = BillingUtils.lazy(new FifteenthFactory(this, 6));
        lazy430 = BillingUtils.lazy(new FifteenthFactory(this, 7));
        lazy431 = BillingUtils.lazy(new FifteenthFactory(this, 8));
        // lazy432 to lazy440 hold SixteenthFactory indices 9 to 17 in order, so lazy436 holds 13.
        lazy432 = BillingUtils.lazy(new SixteenthFactory(this, 9));
        lazy433 = BillingUtils.lazy(new SixteenthFactory(this, 10));
        lazy434 = BillingUtils.lazy(new SixteenthFactory(this, 11));
        lazy435 = BillingUtils.lazy(new SixteenthFactory(this, 12));
        lazy436 = BillingUtils.lazy(new SixteenthFactory(this, 13));
        lazy437 = BillingUtils.lazy(new SixteenthFactory(this, 14));
        lazy438 = BillingUtils.lazy(new SixteenthFactory(this, 15));
        lazy439 = BillingUtils.lazy(new SixteenthFactory(this, 16));
        lazy440 = BillingUtils.lazy(new SixteenthFactory(this, 17));
        lazy441 = BillingUtils.lazy(new FifteenthFactory(this, 9));
        lazy442 = BillingUtils.lazy(new FifteenthFactory(this, 10));
        lazy443 = BillingUtils.lazy(new FifteenthFactory(this, 11));
        lazy444 = BillingUtils.lazy(new FifteenthFactory(this, 12));
        lazy445 = BillingUtils.lazy(new FifteenthFactory(this, 13));
        lazy446 = BillingUtils.lazy(new FifteenthFactory(this, 14));
        lazy447 = BillingUtils.lazy(new SixteenthFactory(this, 21));
        lazy448 = BillingUtils.lazy(new SixteenthFactory(this, 22));
        lazy449 = BillingUtils.lazy(new SixteenthFactory(this, 23));
        lazy450 = BillingUtils.lazy(new SixteenthFactory(this, 18));
        lazy451 = BillingUtils.lazy(new SixteenthFactory(this, 19));
        lazy452 = BillingUtils.lazy(new SixteenthFactory(this, 20));
        lazy453 = BillingUtils.lazy(new SixteenthFactory(this, 24));
        lazy454 = BillingUtils.lazy(new SixteenthFactory(this, 25));
        lazy455 = BillingUtils.lazy(new SixteenthFactory(this, 26));
        // SeventeenthFactory indices: 0 to 2 here, 6 to 8 at lazy459, 3 to 5 at lazy462, 12 to 14
        // at lazy468 and 21 to 26 at lazy471. Then come 18 to 20 at lazy488, 27 to 29 at lazy491,
        // 15 to 17 at lazy494, and finally 9 to 11 at lazy500 to lazy502.
        lazy456 = BillingUtils.lazy(new SeventeenthFactory(this, 0));
        lazy457 = BillingUtils.lazy(new SeventeenthFactory(this, 1));
        lazy458 = BillingUtils.lazy(new SeventeenthFactory(this, 2));
        lazy459 = BillingUtils.lazy(new SeventeenthFactory(this, 6));
        lazy460 = BillingUtils.lazy(new SeventeenthFactory(this, 7));
        lazy461 = BillingUtils.lazy(new SeventeenthFactory(this, 8));
        lazy462 = BillingUtils.lazy(new SeventeenthFactory(this, 3));
        lazy463 = BillingUtils.lazy(new SeventeenthFactory(this, 4));
        lazy464 = BillingUtils.lazy(new SeventeenthFactory(this, 5));
        lazy465 = BillingUtils.lazy(new SixteenthFactory(this, 27));
        lazy466 = BillingUtils.lazy(new SixteenthFactory(this, 28));
        lazy467 = BillingUtils.lazy(new SixteenthFactory(this, 29));
        lazy468 = BillingUtils.lazy(new SeventeenthFactory(this, 12));
        lazy469 = BillingUtils.lazy(new SeventeenthFactory(this, 13));
        lazy470 = BillingUtils.lazy(new SeventeenthFactory(this, 14));
        lazy471 = BillingUtils.lazy(new SeventeenthFactory(this, 21));
        lazy472 = BillingUtils.lazy(new SeventeenthFactory(this, 22));
        lazy473 = BillingUtils.lazy(new SeventeenthFactory(this, 23));
        lazy474 = BillingUtils.lazy(new SeventeenthFactory(this, 24));
        lazy475 = BillingUtils.lazy(new SeventeenthFactory(this, 25));
        lazy476 = BillingUtils.lazy(new SeventeenthFactory(this, 26));
        // FifteenthFactory indices 18 and 19 go to lazy477 and lazy478. Index 20 is passed on the
        // next line with nothing stored, so lazy479 is already an EighteenthFactory field.
        lazy477 = BillingUtils.lazy(new FifteenthFactory(this, 18));
        lazy478 = BillingUtils.lazy(new FifteenthFactory(this, 19));
        // This call comes after lazy478 and before lazy479, so FifteenthFactory index 20 is built
        // after 18 and 19 but before 21 to 23 at lazy482.
        BillingUtils.lazy(new FifteenthFactory(this, 20));
        // EighteenthFactory begins with indices 3 to 5 here, then 0 to 2 at lazy485 and 6 to 8 at
        // lazy503. Next, 12 to 14 at lazy512 come before 9 to 11 at lazy515, followed by 15 to 26
        // at lazy518 to lazy529 and 27 to 29 at lazy536 to lazy538.
        lazy479 = BillingUtils.lazy(new EighteenthFactory(this, 3));
        lazy480 = BillingUtils.lazy(new EighteenthFactory(this, 4));
        lazy481 = BillingUtils.lazy(new EighteenthFactory(this, 5));
        lazy482 = BillingUtils.lazy(new FifteenthFactory(this, 21));
        lazy483 = BillingUtils.lazy(new FifteenthFactory(this, 22));
        lazy484 = BillingUtils.lazy(new FifteenthFactory(this, 23));
        lazy485 = BillingUtils.lazy(new EighteenthFactory(this, 0));
        lazy486 = BillingUtils.lazy(new EighteenthFactory(this, 1));
        lazy487 = BillingUtils.lazy(new EighteenthFactory(this, 2));
        lazy488 = BillingUtils.lazy(new SeventeenthFactory(this, 18));
        lazy489 = BillingUtils.lazy(new SeventeenthFactory(this, 19));
        lazy490 = BillingUtils.lazy(new SeventeenthFactory(this, 20));
        lazy491 = BillingUtils.lazy(new SeventeenthFactory(this, 27));
        lazy492 = BillingUtils.lazy(new SeventeenthFactory(this, 28));
        lazy493 = BillingUtils.lazy(new SeventeenthFactory(this, 29));
        lazy494 = BillingUtils.lazy(new SeventeenthFactory(this, 15));
        lazy495 = BillingUtils.lazy(new SeventeenthFactory(this, 16));
        lazy496 = BillingUtils.lazy(new SeventeenthFactory(this, 17));
        // FifteenthFactory indices 15 to 17 appear only here, well after 21 to 23, and 24 to 29 at
        // lazy506 to lazy511 complete that class.
        lazy497 = BillingUtils.lazy(new FifteenthFactory(this, 15));
        lazy498 = BillingUtils.lazy(new FifteenthFactory(this, 16));
        lazy499 = BillingUtils.lazy(new FifteenthFactory(this, 17));
        lazy500 = BillingUtils.lazy(new SeventeenthFactory(this, 9));
        lazy501 = BillingUtils.lazy(new SeventeenthFactory(this, 10));
        lazy502 = BillingUtils.lazy(new SeventeenthFactory(this, 11));
        lazy503 = BillingUtils.lazy(new EighteenthFactory(this, 6));
        lazy504 = BillingUtils.lazy(new EighteenthFactory(this, 7));
        lazy505 = BillingUtils.lazy(new EighteenthFactory(this, 8));
        lazy506 = BillingUtils.lazy(new FifteenthFactory(this, 24));
        lazy507 = BillingUtils.lazy(new FifteenthFactory(this, 25));
        lazy508 = BillingUtils.lazy(new FifteenthFactory(this, 26));
        lazy509 = BillingUtils.lazy(new FifteenthFactory(this, 27));
        lazy510 = BillingUtils.lazy(new FifteenthFactory(this, 28));
        lazy511 = BillingUtils.lazy(new FifteenthFactory(this, 29));
        lazy512 = BillingUtils.lazy(new EighteenthFactory(this, 12));
        lazy513 = BillingUtils.lazy(new EighteenthFactory(this, 13));
        lazy514 = BillingUtils.lazy(new EighteenthFactory(this, 14));
        lazy515 = BillingUtils.lazy(new EighteenthFactory(this, 9));
        lazy516 = BillingUtils.lazy(new EighteenthFactory(this, 10));
        lazy517 = BillingUtils.lazy(new EighteenthFactory(this, 11));
        // lazy518 plus k holds EighteenthFactory index 15 plus k for k from 0 to 11, so lazy524
        // holds 21 and lazy529 holds 26.
        lazy518 = BillingUtils.lazy(new EighteenthFactory(this, 15));
        lazy519 = BillingUtils.lazy(new EighteenthFactory(this, 16));
        lazy520 = BillingUtils.lazy(new EighteenthFactory(this, 17));
        lazy521 = BillingUtils.lazy(new EighteenthFactory(this, 18));
        lazy522 = BillingUtils.lazy(new EighteenthFactory(this, 19));
        lazy523 = BillingUtils.lazy(new EighteenthFactory(this, 20));
        lazy524 = BillingUtils.lazy(new EighteenthFactory(this, 21));
        lazy525 = BillingUtils.lazy(new EighteenthFactory(this, 22));
        lazy526 = BillingUtils.lazy(new EighteenthFactory(this, 23));
        lazy527 = BillingUtils.lazy(new EighteenthFactory(this, 24));
        lazy528 = BillingUtils.lazy(new EighteenthFactory(this, 25));
        lazy529 = BillingUtils.lazy(new EighteenthFactory(this, 26));
        // NineteenthFactory receives only indices 0 to 11: 0 to 2 here, 3 to 8 at lazy539 to
        // lazy544 and 9 to 11 at lazy569 to lazy571. No call passes it 12 or higher.
        lazy530 = BillingUtils.lazy(new NineteenthFactory(this, 0));
        lazy531 = BillingUtils.lazy(new NineteenthFactory(this, 1));
        lazy532 = BillingUtils.lazy(new NineteenthFactory(this, 2));
        // TwentiethFactory takes indices 0 to 2 here, then 3 to 23 as one block at lazy548 to
        // lazy568 and 24 to 29 at lazy572 to lazy577, all in ascending order.
        lazy533 = BillingUtils.lazy(new TwentiethFactory(this, 0));
        lazy534 = BillingUtils.lazy(new TwentiethFactory(this, 1));
        lazy535 = BillingUtils.lazy(new TwentiethFactory(this, 2));
        lazy536 = BillingUtils.lazy(new EighteenthFactory(this, 27));
        lazy537 = BillingUtils.lazy(new EighteenthFactory(this, 28));
        lazy538 = BillingUtils.lazy(new EighteenthFactory(this, 29));
        lazy539 = BillingUtils.lazy(new NineteenthFactory(this, 3));
        lazy540 = BillingUtils.lazy(new NineteenthFactory(this, 4));
        lazy541 = BillingUtils.lazy(new NineteenthFactory(this, 5));
        lazy542 = BillingUtils.lazy(new NineteenthFactory(this, 6));
        lazy543 = BillingUtils.lazy(new NineteenthFactory(this, 7));
        lazy544 = BillingUtils.lazy(new NineteenthFactory(this, 8));
        // TenthFactory indices 15 to 17, the last of that class to be placed, go to lazy545 to
        // lazy547; with them every TenthFactory index from 0 to 29 has a field.
        lazy545 = BillingUtils.lazy(new TenthFactory(this, 15));
        lazy546 = BillingUtils.lazy(new TenthFactory(this, 16));
        lazy547 = BillingUtils.lazy(new TenthFactory(this, 17));
        // In this block lazy548 plus k holds TwentiethFactory index 3 plus k for k from 0 to 20,
        // so lazy558 holds 13 and lazy568 holds 23.
        lazy548 = BillingUtils.lazy(new TwentiethFactory(this, 3));
        lazy549 = BillingUtils.lazy(new TwentiethFactory(this, 4));
        lazy550 = BillingUtils.lazy(new TwentiethFactory(this, 5));
        lazy551 = BillingUtils.lazy(new TwentiethFactory(this, 6));
        lazy552 = BillingUtils.lazy(new TwentiethFactory(this, 7));
        lazy553 = BillingUtils.lazy(new TwentiethFactory(this, 8));
        lazy554 = BillingUtils.lazy(new TwentiethFactory(this, 9));
        lazy555 = BillingUtils.lazy(new TwentiethFactory(this, 10));
        lazy556 = BillingUtils.lazy(new TwentiethFactory(this, 11));
        lazy557 = BillingUtils.lazy(new TwentiethFactory(this, 12));
        lazy558 = BillingUtils.lazy(new TwentiethFactory(this, 13));
        lazy559 = BillingUtils.lazy(new TwentiethFactory(this, 14));
        lazy560 = BillingUtils.lazy(new TwentiethFactory(this, 15));
        lazy561 = BillingUtils.lazy(new TwentiethFactory(this, 16));
        lazy562 = BillingUtils.lazy(new TwentiethFactory(this, 17));
        lazy563 = BillingUtils.lazy(new TwentiethFactory(this, 18));
        lazy564 = BillingUtils.lazy(new TwentiethFactory(this, 19));
        lazy565 = BillingUtils.lazy(new TwentiethFactory(this, 20));
        lazy566 = BillingUtils.lazy(new TwentiethFactory(this, 21));
        lazy567 = BillingUtils.lazy(new TwentiethFactory(this, 22));
        lazy568 = BillingUtils.lazy(new TwentiethFactory(this, 23));
        // NineteenthFactory indices 9 to 11 end that class at index 11, while TwentiethFactory
        // continues to 29 just below.
        lazy569 = BillingUtils.lazy(new NineteenthFactory(this, 9));
        lazy570 = BillingUtils.lazy(new NineteenthFactory(this, 10));
        lazy571 = BillingUtils.lazy(new NineteenthFactory(this, 11));
        lazy572 = BillingUtils.lazy(new TwentiethFactory(this, 24));
        lazy573 = BillingUtils.lazy(new TwentiethFactory(this, 25));
        lazy574 = BillingUtils.lazy(new TwentiethFactory(this, 26));
        lazy575 = BillingUtils.lazy(new TwentiethFactory(this, 27));
        lazy576 = BillingUtils.lazy(new TwentiethFactory(this, 28));
        lazy577 = BillingUtils.lazy(new TwentiethFactory(this, 29));
        // TwentyFirstFactory receives only indices 0 to 8, and here the field number minus 578
        // equals the index, so lazy582 holds index 4.
        lazy578 = BillingUtils.lazy(new TwentyFirstFactory(this, 0));
        lazy579 = BillingUtils.lazy(new TwentyFirstFactory(this, 1));
        lazy580 = BillingUtils.lazy(new TwentyFirstFactory(this, 2));
        lazy581 = BillingUtils.lazy(new TwentyFirstFactory(this, 3));
        lazy582 = BillingUtils.lazy(new TwentyFirstFactory(this, 4));
        lazy583 = BillingUtils.lazy(new TwentyFirstFactory(this, 5));
        lazy584 = BillingUtils.lazy(new TwentyFirstFactory(this, 6));
        lazy585 = BillingUtils.lazy(new TwentyFirstFactory(this, 7));
        // This is the last of the 591 calls; once it returns, every field from lazy0 to lazy586 is
        // assigned and the constructor completes. If any earlier BillingUtils.lazy call or factory
        // constructor throws, the exception leaves the constructor at that line and none of the
        // later calls are made.
        lazy586 = BillingUtils.lazy(new TwentyFirstFactory(this, 8));
    }
}
