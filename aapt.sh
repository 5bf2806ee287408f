#!/bin/bash
# generate-sources: copies src/main/java to target/src less the classes that stay out of the build
# (README); puts the classes of the AARs that maven-dependency-plugin copied to target/aar/{main,test}
# into target/classes / target/test-classes; links app + library resources with aapt (v1) into
# target/resources.ap_ and generates R classes for the app and every library package.
set -euo pipefail
cd "$(dirname "$0")"
T=target X=target/aar/x
OUT_OF_BUILD="ui/ComposableSingletonsAgmmApp.kt ui/ComposableSingletonsComponents.kt ui/ComposableSingletonsScreens.kt
  ui/ArgLambda.java ui/ComposeLambda.java ui/FlagLambda.java ui/ItemThunk.java ui/ScreenLambda.java ui/StateThunk.java
  ui/ThunkLambda.java databinding/ActivityMainBinding.java"
rm -rf $X $T/gen $T/src && mkdir -p $X $T/gen $T/classes $T/test-classes $T/src
cp -r src/main/java/. $T/src/
for f in $OUT_OF_BUILD; do rm $T/src/com/weltafen/agmm/agent/$f; done
S=(-S src/main/res) P=()
for f in $T/aar/main/* $T/aar/test/*; do
  out=$T/classes; [[ $f == */test/* ]] && out=$T/test-classes
  if [[ $f == *.jar ]]; then unzip -qo "$f" -d $out; continue; fi
  d=$X/$(basename "$f" .aar); unzip -qo "$f" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $out; done
  if [ -d $d/res ]; then
    # aapt v1 knows no <id name=.../> shorthand; android:lStar (API 31) is absent from the API-29 framework-res
    find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
    S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
# android:dataExtractionRules (API 31) is likewise unknown to the API-29 framework-res
sed '/android:dataExtractionRules/d' src/main/AndroidManifest.xml > $T/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J $T/gen -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/gen -name '*.java')
