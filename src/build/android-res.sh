#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, cwd = ${project.basedir}. Arguments (colon-separated lists):
#   $1 app packages besides the manifest package that import their own R
#   $2 packages that use ButterKnife's R2
#   $3 AARs still built on the old support library (target/aar file names without .aar): jetified first
# 1. unpacks each target/aar/*.aar (copied there by maven-dependency-plugin in initialize) and puts its
#    classes.jar (+ libs/*.jar) into target/classes, i.e. on the compile and the test class path;
# 2. aapt (v1, Debian) compiles src/main/res + every AAR's res/ as overlays (the app's first, so it wins)
#    against the API 29 framework-res.apk into target/resources.ap_ (resources.arsc, binary manifest,
#    res/, assets/) for Robolectric, and writes R.java for the manifest package;
# 3. every AAR package and $1 get an R whose nested classes extend the app R's (same constants; library
#    bytecode's getstatic resolves through the superclass); $2 get R2 extends the app R.
set -euo pipefail
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target GEN=target/generated-sources/r FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $GEN
RES=(-S src/main/res) PKGS=${1:-}
for aar in $T/aar/*.aar; do
  d=${aar%.aar} n=$(basename "${aar%.aar}")
  if [[ ":${3:-}:" == *":$n:"* ]]; then
    java -cp "$T/jetifier/*" src/build/Jetify.java "$aar" "$d.jetified"; aar=$d.jetified
  fi
  rm -rf "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FW -J $GEN -F $T/resources.ap_
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1) A=$GEN/${APP//.//}/R.java
sed -i 's/^public final class R {/public class R {/; s/^    public static final class \([a-z]*\) {/    public static class \1 {/' $A
NESTED=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' $A)
# the code also reads the resource types under other nested names (R.IdRes.x, Res.StringRes.x, ...)
ALIAS="IdRes:id Id:id StringRes:string LayoutRes:layout ColorRes:color DrawableRes:drawable StyleRes:style StyleableRes:styleable Styleable:styleable"
aliases() { for a in $ALIAS; do echo "  public static final class ${a%%:*} extends $APP.R.${a#*:} {}"; done; }
sed -i '$d' $A; { aliases; echo "}"; } >> $A
mkdir -p $GEN/app/config/res
{ echo "package app.config; public final class Res {"; aliases; echo "}"; } > $GEN/app/config/Res.java
for h in Strings:string ViewIds:id DrawableRes:drawable LayoutRes:layout; do
  echo "package app.config.res; public final class ${h%%:*} extends $APP.R.${h#*:} {}" > $GEN/app/config/res/${h%%:*}.java
done
for p in ${PKGS//:/ }; do
  [ "$p" = "$APP" ] && continue
  mkdir -p $GEN/${p//.//}
  { echo "package $p; public final class R extends $APP.R {"
    for c in $NESTED; do echo "  public static final class $c extends $APP.R.$c {}"; done; aliases; echo "}"; } > $GEN/${p//.//}/R.java
done
for p in ${2//:/ }; do mkdir -p $GEN/${p//.//}; echo "package $p; public final class R2 extends $APP.R {}" > $GEN/${p//.//}/R2.java; done
