#!/usr/bin/env bash
# Links the app's resources with Debian's aapt 1 and puts the AAR libraries' classes on the class path.
#   $1 project dir, $2 build dir, $3 framework-res.apk, $4 highest API level kept in AAR resources
# AARs (copied by maven-dependency-plugin to $2/aars/main and $2/aars/test) are unzipped to $2/aar/<name>;
# their classes go into target/classes (main) or target/test-classes (test), so both compilers and Surefire see them.
set -euo pipefail
base=$1; out=$2; fw=$3; maxapi=$4
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res_dirs=(); pkgs=()
for scope in main test; do
  [ -d "$out/aars/$scope" ] || continue
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for aar in "$out"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$out/aar/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # aapt 1 can't read resources that need a newer framework, or some aapt2-era syntax.
        find "$dir/res" -maxdepth 1 -type d -name '*-v[0-9]*' | while read -r d; do
          v=$(echo "$d" | sed -E 's/.*-v([0-9]+)$/\1/'); if [ "$v" -gt "$maxapi" ]; then rm -rf "$d"; fi; done
        find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
          -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
        find "$dir/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
      fi
    fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$dest" && unzip -qo "$j"); fi
    done
    touch "$dir/.done"
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res_dirs+=(-S "$dir/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
done
extra=com.valvovia.canread:com.valvovia.canread.widget:com.welbefen.trace
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do extra="$extra:$p"; done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" -J "$out/generated-sources/r" \
  --custom-package com.valvovia.fanread --extra-packages "$extra" \
  --min-sdk-version 21 --target-sdk-version "$maxapi" -F "$out/resources.ap_"
