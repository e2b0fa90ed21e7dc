#!/usr/bin/env bash
# Android packaging steps that Maven has no plugin for, run by the pom in generate-sources:
#  1. unpack each AAR that copy-dependencies put in target/aars, and put its classes.jar (and libs/*.jar)
#     into target/classes (through target/lib-classes), so that the compilers and Robolectric see them;
#  2. compile each AAR's res/ and the app's src/main/res with Debian's aapt2 and link them into one
#     resource table (package id 0x7f) against Debian's framework-res.apk plus a small APK of the newer
#     framework attributes it lacks (build/framework-extra, made with aapt v1);
#  3. generate R for the app's package, every package that has R listings in the tree and every
#     library package; the base package keeps the ids its R$*.java listings hold (--stable-ids);
#  4. write com/android/tools/test_config.properties so that Robolectric finds the linked APK.
set -euo pipefail
T=$(cd "$1" && pwd)
ROOT=$(pwd)
SRC=$ROOT/src/main/java
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/lib-classes" "$T/r-classes" "$T/res-compiled"

# 1. AARs
pkgs=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$T/lib-classes"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # Debian's aapt2 predates <macro>: put each macro's value where it is named
      python3 "$ROOT/build/inline-macros.py" "$d/res"
      aapt2 compile --dir "$d/res" -o "$T/res-compiled/$n.zip"
    fi
    touch "$d/.done"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

# 2. the extra framework attributes (ids as android.R.attr holds them in the android-all jar)
if [ ! -f "$T/framework-extra.apk" ] || [ "$ROOT/build/framework-extra/res/values/public.xml" -nt "$T/framework-extra.apk" ]; then
  aapt package -f -x -M "$ROOT/build/framework-extra/AndroidManifest.xml" -S "$ROOT/build/framework-extra/res" \
    -I "$FRAMEWORK" -F "$T/framework-extra.apk"
fi

# the app's resources
aapt2 compile --dir "$ROOT/src/main/res" -o "$T/res-app.zip"

# 3. stable ids of the base package, from its R$*.java listings (styles are named with dots)
ids=$T/stable-ids.txt
: > "$ids"
for f in "$SRC"/com/tornedex/btfe/R\$*.java; do
  type=${f##*R\$}; type=${type%.java}
  [ "$type" = styleable ] && continue
  sed -n 's/.*public static int \([A-Za-z0-9_]*\) *= *\(0x[0-9a-fA-F]*\|[0-9]*\);.*/\1 \2/p' "$f" |
  while read -r name value; do
    [ "$type" = style ] && name=${name//_/.}
    printf 'com.tornedex.btfe:%s/%s = 0x%08x\n' "$type" "$name" "$((value))"
  done >> "$ids"
done

# every package whose code reads an R of its own: those with R listings in the tree, and com.microblink
while read -r dir; do
  p=${dir#"$SRC"/}; p=${p//\//.}
  [ "$p" = com.tornedex.btfe ] || pkgs+=("$p")
done < <(find "$SRC" \( -name 'R$*.java' -o -name R.java \) -printf '%h\n' | sort -u)
pkgs+=(com.microblink)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

libs=()
for z in "$T"/res-compiled/*.zip; do [ -f "$z" ] && libs+=(-R "$z"); done
rm -rf "$T/r-src" && mkdir -p "$T/r-src"
aapt2 link -o "$T/resources.ap_" --manifest "$ROOT/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" -I "$T/framework-extra.apk" --auto-add-overlay --no-version-vectors \
  --stable-ids "$ids" --extra-packages "$extra" --java "$T/r-src" \
  $( [ -d "$ROOT/src/main/assets" ] && echo -A "$ROOT/src/main/assets" ) \
  "${libs[@]}" -R "$T/res-app.zip"

# the R classes are compiled here once, not handed to the Kotlin compiler as sources (they are large)
sum=$(find "$T/r-src" -name R.java -print0 | sort -z | xargs -0 cat | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/r-classes.md5" 2>/dev/null)" != "$sum" ]; then
  find "$T/r-src" -name R.java > "$T/r-sources.txt"
  rm -rf "$T/r-classes" && mkdir -p "$T/r-classes"
  javac -nowarn -encoding UTF-8 --release 17 -d "$T/r-classes" @"$T/r-sources.txt"
  echo "$sum" > "$T/r-classes.md5"
fi

# library and R classes are kept apart and copied in, so that target/classes can be wiped of stale app classes
cp -a "$T/lib-classes/." "$T/r-classes/." "$T/classes/"

# 4. Robolectric's resource settings
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.tornedex.btfe
EOF
