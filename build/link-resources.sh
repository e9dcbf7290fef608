#!/bin/bash
# Unpacks the AAR and apklib dependencies that Maven copied to target/aars, puts their classes on the
# class path (target/classes), links every resource with aapt into target/resources.ap_ and compiles
# the R classes aapt writes. Run by Maven (exec-maven-plugin) in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/generated-sources/apklib $T/aar-unpacked
resdirs=()
packages=()
for archive in $T/aars/*.aar $T/aars/*.apklib; do
  [ -e "$archive" ] || continue
  name=$(basename "$archive")
  dir=$T/aar-unpacked/${name%.*}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qq -o "$archive" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    # An old android-support-v4.jar bundled by ViewPagerIndicator would overwrite support 25.3.1.
    for jar in "$dir"/libs/*.jar; do
      if [ -e "$jar" ] && [[ "$jar" != *android-support-v4* ]]; then unzip -qq -o "$jar" -d $T/classes -x 'META-INF/*'; fi
    done
    [ -d "$dir/src" ] && cp -r "$dir"/src/. $T/generated-sources/apklib/
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # The tree carries expandabletextview's R classes itself.
  if [ -n "$pkg" ] && [ "$pkg" != com.ms.square.android.expandabletextview ] && [ -d "$dir/res" ]; then
    packages+=("$pkg")
  fi
done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
# ViewPagerIndicator 2.4.1 narrows a method that LinearLayout of the API we compile against made protected.
ics=$T/generated-sources/apklib/com/viewpagerindicator/IcsLinearLayout.java
[ -f $ics ] && sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' $ics
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  ${assets} -I $FRAMEWORK -J $T/generated-sources/r ${extra:+--extra-packages $extra} -F $T/resources.ap_
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -source 8 -target 8 -encoding UTF-8 -d $T/classes @$T/r-sources.txt 2>&1 | grep -v '^warning' || true
